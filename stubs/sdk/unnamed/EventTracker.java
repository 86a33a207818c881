package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK's event calls (Umeng-like): each event is written to the log and
 * sent nowhere.
 */
public class EventTracker {

    private static void onEvent(Context context, String event) {
        Log.d("EventTracker", event);
    }

    public static void onEventTmall(Context context) {
        onEvent(context, "tmall");
    }

    public static void onEventDetail(Context context) {
        onEvent(context, "detail");
    }

    public static void onEventOrder(Context context) {
        onEvent(context, "order");
    }

    public static void onEventCart(Context context) {
        onEvent(context, "cart");
    }

    public static void onEventCartH5(Context context) {
        onEvent(context, "cart_h5");
    }
}
