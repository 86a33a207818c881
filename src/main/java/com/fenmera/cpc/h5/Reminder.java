/*
 * Turns a web page's request to set or cancel a sale reminder for a deal into a deal-API call,
 * then reports the outcome back to the page as a small JSON string through JSHandler. saleReminder
 * parses the request and either runs the command at once or first goes through LoginGuard. Setting
 * a reminder may first show a notification-settings dialog. The deal id and callback are parked in
 * fields while the user is in system settings, and onActivityResult picks them up again. All API
 * subscriptions are gathered so that onDestroy can cancel them together.
 */
package com.fenmera.cpc.h5;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.fenmera.cpc.R;
import com.fenmera.cpc.main.dialog.CustomDialog;
import com.fenmera.cpc.main.msgcenter.model.resp.RemindResp;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import unnamed.ErrorReporter;
import unnamed.JsonObject;
import unnamed.LoginGuard;
import unnamed.LoginListener;
import unnamed.RemindManager;
import unnamed.SessionManager;
import unnamed.StatusBarUtil;
import unnamed.StringUtil;
import unnamed.TaoBaoUtil;
import unnamed.ToastUtils;
import unnamed.ApiManager;

public class Reminder {
    /**
     * The two command values the page may send in its "cmd" field; any other value is ignored.
     */
    private static final String CMD_SET_ALARM = "set_deal_alarm";
    private static final String CMD_CANCEL_ALARM = "cancel_deal_alarm";
    /**
     * Values written into the "code" field of the reply: 1 and 2 answer a set command, 3 and 4
     * answer a cancel command.
     */
    private static final String RESULT_SET_OK = "1";
    private static final String RESULT_SET_FAIL = "2";
    private static final String RESULT_CANCEL_OK = "3";
    private static final String RESULT_CANCEL_FAIL = "4";

    private Activity mActivity;
    private JSHandler mJsHandler;
    /**
     * Holds every addRemind/removeRemind subscription so onDestroy can cancel any request still in
     * flight.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Pending request kept across an activity round trip; onActivityResult clears these fields
     * after it uses them.
     */
    private String mCmd;
    private String mCallBackMethod;
    private int mDealId;

    public Reminder(Activity activity, JSHandler jsHandler) {
        mActivity = activity;
        mJsHandler = jsHandler;
    }

    /**
     * Expects JSON such as {"cmd":"set_deal_alarm","id":"123"}, which gives dealId 123; an empty
     * or non-numeric id makes parseInt throw, and the catch below only reports it, so the page
     * gets no callback.
     */
    public void saleReminder(String jsonString, final String callbackMethod) {
        try {
            JsonObject json = new JsonObject(jsonString);
            final String cmd = json.getStringOrEmpty("cmd");
            final int dealId = Integer.parseInt(json.getStringOrEmpty("id"));
            // A blank command stops here, after the id was already parsed, and the page gets no
            // reply.
            if (StringUtil.isBlankOrNull(cmd)) {
                return;
            }

            // When TaoBaoUtil reports trading as ready, the login step is skipped and the command
            // runs at once.
            if (TaoBaoUtil.isTradeReady()) {
                if (CMD_SET_ALARM.equals(cmd)) {
                    setAlarm(dealId, callbackMethod);
                } else if (CMD_CANCEL_ALARM.equals(cmd)) {
                    cancelAlarm(dealId, callbackMethod);
                }
                return;
            }

            // The cast needs the host activity to be a FragmentActivity; any other activity throws
            // ClassCastException, which the catch at the end reports.
            LoginGuard loginGuard = new LoginGuard(((FragmentActivity) mActivity).getSupportFragmentManager(), new LoginListener() {
                @Override
                public void onLoginSuccess(boolean hasAuth) {
                    if (CMD_SET_ALARM.equals(cmd)) {
                        setAlarm(dealId, callbackMethod);
                    } else if (CMD_CANCEL_ALARM.equals(cmd)) {
                        cancelAlarm(dealId, callbackMethod);
                    }
                }

                @Override
                public void onLoginFail(int reason) {
                    // Failure reasons 1 and 2 drop the request with no reply to the page; every
                    // other reason still runs the command as if login had succeeded.
                    if (reason == 1 || reason == 2)
                        return;

                    if (CMD_SET_ALARM.equals(cmd)) {
                        setAlarm(dealId, callbackMethod);
                    } else if (CMD_CANCEL_ALARM.equals(cmd)) {
                        cancelAlarm(dealId, callbackMethod);
                    }
                }
            });
            loginGuard.login(true, false);

        } catch (Exception e) {
            ErrorReporter.report(e);
        }

    }

    /**
     * Goes straight to addRemind when notifications are on; otherwise the dialog decides, and each
     * of its buttons ends in addRemind either now or after returning from settings.
     */
    private void setAlarm(final int dealId, final String callbackMethod) {
        // 检测通知是否打开
        if (StatusBarUtil.areNotificationsEnabled(mActivity)) {
            addRemind(dealId, callbackMethod);

        } else {
            // 弹窗提示到系统设置界面
            final CustomDialog dialog = new CustomDialog(mActivity);
            dialog.setTitleText(mActivity.getString(R.string.tip_notification_setting_title));
            dialog.setMessageText(mActivity.getString(R.string.tip_notification_setting_msg));
            // Confirming the dialog adds the reminder anyway, even though notifications stay off.
            dialog.setConfirmButton(mActivity.getString(R.string.i_known), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // 仍然添加提醒
                    addRemind(dealId, callbackMethod);
                }
            });
            dialog.setCancelButton(mActivity.getString(R.string.i_go_setting), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Parked here so onActivityResult with request code 10001 can add the reminder
                    // once the user comes back from settings.
                    mCallBackMethod = callbackMethod;
                    mDealId = dealId;
                    // request code 10001: notification settings
                    boolean isOpenSuccess = StatusBarUtil.openNotificationSettings(mActivity, 10001);
                    // When the settings screen cannot be opened, the reminder is added right away
                    // so the request is not lost.
                    if (!isOpenSuccess) {
                        ToastUtils.show(mActivity, mActivity.getString(R.string.tip_open_notification_setting_fail));
                        // 添加提醒
                        addRemind(dealId, callbackMethod);
                    }
                }
            });
            dialog.show();
        }
    }

    private void cancelAlarm(int dealId, String callbackMethod) {
        removeRemind(dealId, callbackMethod);
    }

    /**
     * The request runs on the io scheduler and the results are delivered on the main thread, so
     * callBack and RemindManager always run on the UI thread.
     */
    private void addRemind(final int dealId, final String callbackMethod) {
        Subscription s = ApiManager.getInstance().getDealApi()
                .addRemind(dealId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RemindResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors reply with code "2" and a local failure string
                        // instead of a server message.
                        String msg = mActivity.getString(R.string.set_remind_fail);
                        callBack(RESULT_SET_FAIL, msg, callbackMethod);
                    }

                    @Override
                    public void onNext(RemindResp remindResp) {
                        // On success the server's result text becomes the message, and the deal is
                        // recorded in RemindManager only after the page has been told; on failure
                        // the server's msg is sent with code "2".
                        if (remindResp.isSuccess()) {
                            String msg = processMsg(remindResp.getResult());
                            callBack(RESULT_SET_OK, msg, callbackMethod);
                            RemindManager.getInstance().addRemind(dealId);
                        } else {
                            String msg = processMsg(remindResp.getMsg());
                            callBack(RESULT_SET_FAIL, msg, callbackMethod);
                        }
                    }
                });

        mCompositeSubscription.add(s);
    }

    /**
     * Mirrors addRemind for cancelling, replying with codes "3" or "4" and removing the deal from
     * RemindManager only on success.
     */
    private void removeRemind(final int dealId, final String callbackMethod) {
        Subscription s = ApiManager.getInstance().getDealApi()
                .removeRemind(dealId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RemindResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = mActivity.getString(R.string.cancel_remind_fail);
                        callBack(RESULT_CANCEL_FAIL, msg, callbackMethod);
                    }

                    @Override
                    public void onNext(RemindResp remindResp) {
                        if (remindResp.isSuccess()) {
                            String msg = processMsg(remindResp.getResult());
                            callBack(RESULT_CANCEL_OK, msg, callbackMethod);
                            RemindManager.getInstance().removeRemind(dealId);
                        } else {
                            String msg = processMsg(remindResp.getMsg());
                            callBack(RESULT_CANCEL_FAIL, msg, callbackMethod);
                        }
                    }
                });

        mCompositeSubscription.add(s);
    }

    private String processMsg(String msg) {
        // Turns null into "" so the reply never contains the text "null"; any other text passes
        // through unchanged.
        return TextUtils.isEmpty(msg) ? "" : msg;
    }

    private void callBack(String code, String msg, String callbackMethod) {
        String json = assembleCallbackJson(code, msg);
        // callbackMethod names the page function that receives the JSON.
        mJsHandler.nativeCallBackJs(json, callbackMethod);
    }

    private String assembleCallbackJson(String code, String msg) {
        // For code "1" and msg "ok" this yields {"code": "1", "msg": "ok"}; msg is inserted as it
        // is, with no escaping.
        return String.format("{\"code\": \"%1$s\", \"msg\": \"%2$s\"}", code, msg);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10001: notification settings, 10002: login
        if (requestCode == 10001) {
            // Re-adds only when setAlarm parked a non-zero deal id and a callback before opening
            // settings; the result code from settings is not checked.
            if (mDealId != 0 && !TextUtils.isEmpty(mCallBackMethod)) {
                addRemind(mDealId, mCallBackMethod);
            }
            // Cleared in every case so a later result with the same request code cannot add the
            // same reminder again.
            mDealId = 0;
            mCallBackMethod = "";
        } else if (requestCode == 10002) {
            // Handles the return from login: if the session is now logged in, the parked command
            // runs again; otherwise the page gets the matching failure reply.
            mJsHandler.setBlockRefresh(true);
            if (SessionManager.getInstance().isLogin()) {
                if (CMD_SET_ALARM.equals(mCmd)) {
                    setAlarm(mDealId, mCallBackMethod);
                } else if (CMD_CANCEL_ALARM.equals(mCmd)) {
                    cancelAlarm(mDealId, mCallBackMethod);
                }
            } else {
                if (CMD_SET_ALARM.equals(mCmd)) {
                    String msg = mActivity.getString(R.string.set_remind_fail);
                    callBack(RESULT_SET_FAIL, msg, mCallBackMethod);
                } else if (CMD_CANCEL_ALARM.equals(mCmd)) {
                    String msg = mActivity.getString(R.string.cancel_remind_fail);
                    callBack(RESULT_CANCEL_FAIL, msg, mCallBackMethod);
                }
            }

            // All three parked fields are reset whichever branch ran.
            mDealId = 0;
            mCmd = "";
            mCallBackMethod = "";
        }
    }

    public void onDestroy() {
        // After this, a CompositeSubscription in RxJava 1 also unsubscribes anything added later,
        // so calls made after destroy send no reply.
        mCompositeSubscription.unsubscribe();
    }

}
