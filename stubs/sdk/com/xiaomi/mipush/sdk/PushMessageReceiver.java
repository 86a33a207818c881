package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Xiaomi push SDK's receiver. The push transport is not here; whatever delivers
 * a push (the system, a test) broadcasts one of the actions below, and the receiver builds the
 * message or command result from the extras and hands it to the matching callback.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_PASS_THROUGH = "com.xiaomi.mipush.sdk.PASS_THROUGH";
    public static final String ACTION_NOTIFICATION_ARRIVED = "com.xiaomi.mipush.sdk.NOTIFICATION_ARRIVED";
    public static final String ACTION_NOTIFICATION_CLICKED = "com.xiaomi.mipush.sdk.NOTIFICATION_CLICKED";
    public static final String ACTION_COMMAND_RESULT = "com.xiaomi.mipush.sdk.COMMAND_RESULT";
    public static final String ACTION_REGISTER_RESULT = "com.xiaomi.mipush.sdk.REGISTER_RESULT";

    /** Message content (String). */
    public static final String EXTRA_CONTENT = "content";
    /** Command name (String), e.g. "register". */
    public static final String EXTRA_COMMAND = "command";
    /** Command arguments (String ArrayList); for "register" the first is the registration id. */
    public static final String EXTRA_COMMAND_ARGUMENTS = "command_arguments";
    /** Command result code (long), 0 for success. */
    public static final String EXTRA_RESULT_CODE = "result_code";
    /** Reason for the result (String). */
    public static final String EXTRA_REASON = "reason";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_PASS_THROUGH.equals(action)) {
            onReceivePassThroughMessage(context, message(intent));
        } else if (ACTION_NOTIFICATION_ARRIVED.equals(action)) {
            onNotificationMessageArrived(context, message(intent));
        } else if (ACTION_NOTIFICATION_CLICKED.equals(action)) {
            onNotificationMessageClicked(context, message(intent));
        } else if (ACTION_COMMAND_RESULT.equals(action)) {
            onCommandResult(context, commandResult(intent));
        } else if (ACTION_REGISTER_RESULT.equals(action)) {
            onReceiveRegisterResult(context, commandResult(intent));
        }
    }

    private static MiPushMessage message(Intent intent) {
        return new MiPushMessage(intent.getStringExtra(EXTRA_CONTENT));
    }

    private static MiPushCommandResult commandResult(Intent intent) {
        return new MiPushCommandResult(intent.getStringExtra(EXTRA_COMMAND),
                intent.getStringArrayListExtra(EXTRA_COMMAND_ARGUMENTS),
                intent.getLongExtra(EXTRA_RESULT_CODE, -1L), intent.getStringExtra(EXTRA_REASON));
    }

    public abstract void onReceivePassThroughMessage(Context context, MiPushMessage message);

    public abstract void onNotificationMessageArrived(Context context, MiPushMessage message);

    public abstract void onNotificationMessageClicked(Context context, MiPushMessage message);

    public abstract void onCommandResult(Context context, MiPushCommandResult message);

    public abstract void onReceiveRegisterResult(Context context, MiPushCommandResult message);
}
