package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Date helpers on the device's local calendar.
 */
public class DateUtil {

    /**
     * Whole local days since 1970-01-01, so it changes at local midnight.
     */
    public static int getDaysSinceEpoch() {
        long now = System.currentTimeMillis();
        return (int) ((now + TimeZone.getDefault().getOffset(now)) / (24L * 60 * 60 * 1000));
    }

    /**
     * Whether a time stored as text in milliseconds falls on today.
     */
    public static boolean isSameDay(String millis) {
        return isSameDay(Long.parseLong(millis), System.currentTimeMillis());
    }

    /**
     * A begin time given as "yyyy-MM-dd HH:mm:ss", shown as "MM-dd HH:mm"; other text unchanged.
     */
    public static String format(String time) {
        try {
            java.util.Date date = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).parse(time);
            return new java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.US).format(date);
        } catch (java.text.ParseException e) {
            return time;
        }
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
