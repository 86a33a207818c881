package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts an activity from any context (a push handler, a service) with the given extras.
 */
public class ActivityLauncher {

    public static void startActivityNewTask(Context context, Class<?> clazz, Bundle extras) {
        start(context, clazz, extras, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Brings an existing instance forward, closing the activities above it.
     */
    public static void startActivityClearTop(Context context, Class<?> clazz, Bundle extras) {
        start(context, clazz, extras, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    private static void start(Context context, Class<?> clazz, Bundle extras, int flags) {
        Intent intent = new Intent(context, clazz);
        intent.addFlags(flags);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }
}
