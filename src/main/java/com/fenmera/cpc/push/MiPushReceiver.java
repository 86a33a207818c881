/*
 * Handles callbacks from the Xiaomi push SDK: registration results, notifications arriving, and
 * notifications being clicked. A successful register command stores the reg id under
 * "xiaomi_reg_id", which BindService later reads; the register-result callback also calls
 * PushServiceStarter.startBindService. Arrived and clicked messages share parseMessage, which
 * turns the percent-encoded content into a PushContent. Arrivals post a PushArrivedEvent, while
 * clicks record a statistic and hand the PushContent in a Message to the application's push
 * handler. PushClickHandler unpacks that Message by the same EXTRA_PUSH key and routes it, through
 * the static start helpers, to favorites or to SetReadService plus the app or a web page.
 */
package com.fenmera.cpc.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.fenmera.cpc.CpcApplication;
import com.fenmera.cpc.main.activity.CommonWebActivity;
import com.fenmera.cpc.main.activity.MainActivity;
import com.fenmera.cpc.main.activity.mine.FavActivity;
import com.fenmera.cpc.model.PushContent;
import com.fenmera.cpc.model.event.PushArrivedEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import java.util.Map;

import unnamed.ActivityLauncher;
import unnamed.ActivityTracker;
import unnamed.AppBackgroundChecker;
import unnamed.JsonObject;
import unnamed.JsonParseException;
import unnamed.JsonParser;
import unnamed.Logger;
import com.xiaomi.mipush.sdk.MiPushCommandResult;
import com.xiaomi.mipush.sdk.MiPushMessage;
import unnamed.PreferencesManager;
import unnamed.PushServiceStarter;
import unnamed.ErrorReporter;
import unnamed.StatisticsHelper;
import unnamed.SubscriptionHolder;

public class MiPushReceiver extends PushMessageReceiver {
    private static final String TAG = "MiPushReceiver";
    /**
     * Last reg id seen by this receiver instance; other code reads the copy persisted in
     * preferences, not this field.
     */
    private String mRegId;

    /**
     * Bundle key shared by handleMessageClicked, which writes the PushContent, and
     * PushClickHandler, which reads it back.
     */
    private static final String EXTRA_PUSH = "extra_push";

    public MiPushReceiver() {
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // Pass-through messages are only logged; no parsing or navigation happens for them.
        Logger.logDebug(TAG, "onReceivePassThroughMessage is called. " + message.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Logger.logDebug(TAG, "onNotificationMessageClicked is called. " + message.toString());
        handleMessageClicked(message);
    }

    private void printExtra(Map<String, String> extra) {
        Log.i(TAG, "now iterate the extra map");
        // With a null map only the header line is logged.
        if (extra != null) {
            for (Map.Entry<String, String> item : extra.entrySet()) {
                Log.i(TAG, "extra key=" + item.getKey() + " value=" + item.getValue());
            }
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Logger.logDebug(TAG, "onNotificationMessageArrived is called. " + message.toString());
        handleMessageArrived(message);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandResult message) {
        Logger.logDebug(TAG, "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Takes the first command argument, or null when the list is null or empty; for a
        // successful register it holds the reg id.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // Result code 0 is treated as success; any other code only logs a warning and leaves
            // the stored id unchanged.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                PreferencesManager.getInstance().putString("xiaomi_reg_id", mRegId);
                Logger.logInfo(TAG, "onCommandResult mRegId=" + mRegId);
            } else {
                Logger.logWarn(TAG, "onCommandResult COMMAND_REGISTER fail resultCode=" + message.getResultCode());
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandResult message) {
        Logger.logDebug(TAG, "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                PreferencesManager.getInstance().putString("xiaomi_reg_id", mRegId);
                Logger.logInfo(TAG, "onReceiveRegisterResult mRegId=" + mRegId);
                // Only this callback, not onCommandResult, calls startBindService, and it does so
                // after the id is saved under the key BindService reads.
                PushServiceStarter.startBindService(context);
            } else {
                Logger.logWarn(TAG, "onReceiveRegisterResult failed resultCode=" + message.getResultCode());
            }
        } else {
            // Results of commands other than register are only logged with their reason.
            Logger.logInfo(TAG, "onReceiveRegisterResult reason=" + message.getReason());
        }
    }

    /**
     * Returns null when the content is empty or cannot be parsed into PushContent; parse errors
     * are reported, not thrown. The content is percent-decoded first, so "%7B" becomes "{" before
     * parsing.
     */
    private PushContent parseMessage(MiPushMessage message) {
        PushContent pushContent = null;
        String content = message.getContent();
        if (!TextUtils.isEmpty(content)) {
            String decodeString = Uri.decode(content);
            Logger.logDebug(TAG, "parseMessage content=" + decodeString);
            JsonParser parser = new JsonParser();
            try {
                pushContent = parser.parse(decodeString, PushContent.class);
            } catch (JsonParseException e) {
                ErrorReporter.report(e);
            }
        }
        return pushContent;
    }

    private void handleMessageArrived(MiPushMessage message) {
        PushContent pushContent = parseMessage(message);
        // Arrivals need a non-empty type, while the click path accepts any non-null PushContent.
        if (pushContent == null || TextUtils.isEmpty(pushContent.type)) {
            return;
        }
        String content = pushContent.data;
        try {
            if (!TextUtils.isEmpty(content)) {
                JsonObject data = new JsonObject(content);
                // The event carries the "hit" value from the data JSON, not pushContent.type; with
                // empty data nothing is posted.
                int type = data.getIntSafe("hit");
                PushArrivedEvent pushArrivedEvent = new PushArrivedEvent(type);
                EventBus.getDefault().post(pushArrivedEvent);
            }
        } catch (NumberFormatException e) {
            ErrorReporter.report(e);
        }
    }

    private void handleMessageClicked(MiPushMessage message) {
        PushContent pushContent = parseMessage(message);
        if (pushContent == null) {
            return;
        }
        // The statistic label is "d:" followed by the push id, so id 42 gives "d:42"; flush is
        // called before navigation is handed off.
        StatisticsHelper.recordEvent(CpcApplication.getInstance2(), "xmpc", "d:" + pushContent.id);
        StatisticsHelper.flush();
        try {
            // Navigation is not done inside the SDK callback: the PushContent is packed into a
            // Message and handled later by the Handler that getPushHandler returns.
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putParcelable(EXTRA_PUSH, pushContent);
            msg.setData(bundle);
            CpcApplication.getPushHandler().sendMessage(msg);
        } catch (Exception e) {
            // Any exception while packing or sending is reported instead of being thrown back into
            // the SDK callback.
            ErrorReporter.report(e);
        }
    }

    public static void startH5(Context context, String url) {
        // With a tracked activity, the page opens in CommonWebActivity in a new task; otherwise
        // the URL is passed to MainActivity in the bundle.
        if (ActivityTracker.getInstance().hasActivity()) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_url", url);
            ActivityLauncher.startActivityNewTask(context, CommonWebActivity.class, bundle);
        } else {
            MiPushReceiver.startH5FromUserHome(context, url);
        }
    }

    private static void startH5FromUserHome(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_tab_index", 0);
        // Push type 2 marks the web-page case; startSignFromUserHome uses 1 and
        // startFavFromUserHome uses 3, and all three select tab 0.
        bundle.putInt("extra_push_type", 2);
        bundle.putString("extra_url", url);
        ActivityLauncher.startActivityClearTop(context, MainActivity.class, bundle);
    }

    public static void startSign(Context context) {
        if (ActivityTracker.getInstance().hasActivity()) {
            // With a tracked activity, a SubscriptionHolder is built on that activity and
            // released; this branch launches no screen.
            new SubscriptionHolder(ActivityTracker.getInstance().getActivity()).release();
        } else {
            MiPushReceiver.startSignFromUserHome(context);
        }
    }

    private static void startSignFromUserHome(Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_tab_index", 0);
        bundle.putInt("extra_push_type", 1);
        ActivityLauncher.startActivityClearTop(context, MainActivity.class, bundle);
    }

    public static void startApp(Context context) {
        // Opens the home tab only when no activity is tracked or the app is in the background;
        // with an activity in the foreground the call does nothing.
        if (!ActivityTracker.getInstance().hasActivity() || AppBackgroundChecker.isAppInBackground(context)) {
            MiPushReceiver.startUserHome(context);
        }

    }

    private static void startUserHome(Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_tab_index", 0);
        ActivityLauncher.startActivityClearTop(context, MainActivity.class, bundle);
    }

    public static void startFav(Context context) {
        if (ActivityTracker.getInstance().hasActivity()) {
            FavActivity.Companion.start(context);
        } else {
            MiPushReceiver.startFavFromUserHome(context);
        }
    }

    private static void startFavFromUserHome(Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_tab_index", 0);
        bundle.putInt("extra_push_type", 3);
        ActivityLauncher.startActivityClearTop(context, MainActivity.class, bundle);
    }

    /**
     * Runs the click routing on the thread whose Looper it was created on, using the Context given
     * at construction for every launch.
     */
    public static class PushClickHandler extends Handler {
        private Context context;
        public PushClickHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.getData() != null) {
                PushContent pushContent = msg.getData().getParcelable(EXTRA_PUSH);
                if (pushContent != null) {
                    // type stays 0 when pushContent.type is empty or not an integer, so "abc"
                    // falls to the non-favorite branch, while "5" opens favorites.
                    int type = 0;
                    try {
                        if (!TextUtils.isEmpty(pushContent.type)) {
                            type = Integer.parseInt(pushContent.type);
                        }
                    } catch (Exception ignore) {
                    }
                    if (type == 5) {
                        MiPushReceiver.startFav(context);
                    } else {
                        // Every non-favorite click asks SetReadService to mark the message read;
                        // that service skips the call when the id or type is empty.
                        Intent intent = new Intent(context, SetReadService.class);
                        intent.putExtra("extra_id", pushContent.id);
                        intent.putExtra("extra_msg_type", pushContent.type);
                        context.startService(intent);
                        String content = pushContent.data;
                        if (!TextUtils.isEmpty(content)) {
                            JsonObject data = new JsonObject(content);
                            int openType = data.getIntSafe("hit");
                            // "hit": 0 opens the app, 1 opens the given url
                            switch (openType) {
                                case 0:
                                    MiPushReceiver.startApp(context);
                                    break;
                                case 1:
                                    // A "hit" of 1 with an empty url does nothing, and values
                                    // other than 0 and 1 are ignored.
                                    String url = data.getStringOrEmpty("url");
                                    if (!TextUtils.isEmpty(url)) {
                                        MiPushReceiver.startH5(context, url);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }

}
