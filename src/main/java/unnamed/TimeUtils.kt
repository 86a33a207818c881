package unnamed

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Times as the server writes them ("yyyy-MM-dd HH:mm:ss", local time) and in milliseconds.
 */
class TimeUtils {

    /** Reads the server's time text; text that does not parse reads as 0. */
    class Formatter(private val pattern: String) {
        fun parse(text: String?): Long {
            if (text.isNullOrEmpty()) return 0
            return try {
                SimpleDateFormat(pattern, Locale.CHINA).parse(text)?.time ?: 0
            } catch (e: ParseException) {
                0
            }
        }

        /** Writes milliseconds as the server's time text. */
        fun format(millis: Long): String = SimpleDateFormat(pattern, Locale.CHINA).format(java.util.Date(millis))
    }

    companion object {
        @JvmField
        val formatter = Formatter("yyyy-MM-dd HH:mm:ss")

        /** Time stamps of the file log (FileLogger), local time. */
        @JvmField
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

        /** The sale start of a deal in milliseconds, from its begin_time. */
        fun toSellBeginTime(beginTime: String?): Long = formatter.parse(beginTime)
    }
}
