package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the page-analytics SDK (Umeng-like): it records page starts and ends in the log
 * and sends nothing anywhere.
 */
public class PageTracker {

    public static class Config {
        public final Context context;
        public final String appKey;
        public final String channel;

        public Config(Context context, String appKey, String channel) {
            this.context = context;
            this.appKey = appKey;
            this.channel = channel;
        }
    }

    private static boolean debug;

    public static void init(Config config) {
    }

    public static void setDebugMode(boolean on) {
        debug = on;
    }

    public static void onPageStart(Object page) {
        if (debug) Log.d("PageTracker", "start " + page);
    }

    public static void onPageEnd(Object page) {
        if (debug) Log.d("PageTracker", "end " + page);
    }

    public static void track(String page) {
        if (debug) Log.d("PageTracker", "track " + page);
    }
}
