package unnamed;

import android.util.Log;

/**
 * Reports caught exceptions: they are written to the log and never rethrown.
 */
public class ErrorReporter {

    public static void report(Throwable e) {
        Log.w("cpccd", "reported", e);
    }

    public static void logException(Throwable e) {
        report(e);
    }
}
