package unnamed;

/**
 * Counts the day's click-outs and builds the filter flags that CookieInterceptor2 sends with every
 * request. The count starts afresh on a new local day (DateChangedReceiver resets it).
 */
public class ClickFilter {
    private static final String OUT_COUNT_KEY = "out_count";
    private static final String OUT_DATE_KEY = "out_last_date";
    private static String filterFlags = "";

    public static void initOutAndFilter() {
        PreferencesManager prefs = PreferencesManager.getInstance();
        int today = DateUtil.getDaysSinceEpoch();
        if (prefs.getInt(OUT_DATE_KEY) != today) {
            prefs.putInt(OUT_COUNT_KEY, 0);
            prefs.putInt(OUT_DATE_KEY, today);
        }
        filterFlags = "out=" + getOutCount() + ";launch=" + BaseApplication.instanceCount;
    }

    public static int getOutCount() {
        return Math.max(0, PreferencesManager.getInstance().getInt(OUT_COUNT_KEY));
    }

    public static String getFilterFlags() {
        return filterFlags;
    }
}
