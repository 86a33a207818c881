/*
 * Writes messages to the Android log under the fixed tag "cpccd" and folds the caller's tag into
 * the text as "tag:msg". Info, warning and error calls also go to the file log through toFile,
 * even when the Android log level hides them. Debug calls reach only the Android log.
 */
package unnamed;

import android.util.Log;

public class Logger {

    public static int logInfo(String tag, String msg) {
        toFile(tag, msg);
        // When the level configured for "cpccd" filters this call out, nothing reaches the Android
        // log and 0 is returned instead of the count that Log returns.
        if (Log.isLoggable("cpccd", Log.INFO)) {
            return Log.i("cpccd", tag + ":" + msg);
        } else {
            return 0;
        }
    }

    public static int logDebug(String msg) {
        if (Log.isLoggable("cpccd", Log.DEBUG)) {
            return Log.d("cpccd", msg);
        } else {
            return 0;
        }
    }

    public static int logDebug(String tag, String msg) {
        if (Log.isLoggable("cpccd", Log.DEBUG)) {
            return Log.d("cpccd", tag + ":" + msg);
        } else {
            return 0;
        }
    }

    public static int logWarn(String tag, String msg) {
        toFile(tag, msg);
        if (Log.isLoggable("cpccd", Log.WARN)) {
            return Log.w("cpccd", tag + ":" + msg);
        } else {
            return 0;
        }
    }

    public static int logWarn(String tag, String msg, Throwable r) {
        toFile(tag, msg);
        if (Log.isLoggable("cpccd", Log.WARN)) {
            return Log.w("cpccd", tag + ":" + msg, r);
        } else {
            return 0;
        }
    }

    public static int logError(String tag, String msg) {
        toFile(tag, msg);
        if (Log.isLoggable("cpccd", Log.ERROR)) {
            return Log.e("cpccd", tag + ":" + msg);
        } else {
            return 0;
        }
    }

    public static int logError(String tag, String msg, Throwable r) {
        toFile(tag, msg);
        if (Log.isLoggable("cpccd", Log.ERROR)) {
            return Log.e("cpccd", tag + ":" + msg, r);
        } else {
            return 0;
        }
    }

    /**
     * Info, warning and error lines also go to the file log (FileLogger: filesDir/log.txt), which
     * the log upload sends; lines logged before the application has started are not kept.
     */
    private static void toFile(String tag, String msg) {
        if (BaseApplication.getInstance() != null) {
            FileLogger.log(tag, msg);
        }
    }

    /**
     * This is the same check the debug methods make, so callers can test it before building a
     * message.
     */
    public static boolean isDebugEnabled() {
        return Log.isLoggable("cpccd", Log.DEBUG);
    }
}
