/*
 * Initialises PageTracker with the context, a fixed app key and the caller's channel, then
 * switches its debug mode off.
 */
package unnamed;

import android.content.Context;

public class AnalyticsInit {
    public static void init(Context context, String channel) {
        PageTracker.Config config = new PageTracker.Config(context, "YOUR_UMENG_APP_KEY", channel);
        PageTracker.init(config);
        PageTracker.setDebugMode(false);
    }
}
