/*
 * Sets or cancels a reminder on one deal. handleRemindAction acts at once when trade is ready, and
 * otherwise goes through a LoginGuard first. requestRemind then either calls doSetRemind directly
 * or first shows a dialog about notifications, while a cancel goes straight to doCancelRemind.
 * Each API result is reported to the RemindCallback and, on success, recorded in RemindManager,
 * whose event updates the deals held by the list presenters. The host must forward
 * onActivityResult so that a set request delayed by the notification settings screen (request code
 * 10001) is sent after the user returns.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.fenmera.cpc.R;
import com.fenmera.cpc.main.dialog.CustomDialog;
import com.fenmera.cpc.main.msgcenter.model.resp.RemindResp;
import com.fenmera.cpc.model.ItemDeal;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DealRemindPresenter extends RxBasePresenter {

    /**
     * Receives a success flag and a message for each set or cancel request. On failure the message
     * is either a resource string or the server's msg, turned into an empty string when null or
     * empty, so it is never null.
     */
    public interface RemindCallback {
        public void onSetRemindResult(boolean success, String msg);

        public void onCancelRemindResult(boolean success, String msg);
    }

    private String pendingAction;
    /**
     * Holds the deal waiting for the settings screen to return; 0 means nothing is pending.
     */
    private int pendingId;
    private Activity activity;
    private RemindCallback callback;
    /**
     * Last deal passed to handleRemindAction. doSetRemind and doCancelRemind capture it at the
     * moment each request is sent.
     */
    private ItemDeal deal;

    public DealRemindPresenter(Activity activity, RemindCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * deal must be non-null: its id is read before the try. It is kept in this.deal, and each
     * request's result handler updates the deal that request was made for.
     */
    public void handleRemindAction(String action, ItemDeal deal) {
        this.deal = deal;
        final int dealId = deal.getId();
        try {
            // A blank action returns early, but the deal has already been stored in this.deal.
            if (StringUtil.isBlankOrNull(action)) {
                return;
            }

            if (TaoBaoUtil.isTradeReady()) {
                if ("set_deal_alarm".equals(action)) {
                    requestRemind(dealId);
                } else if ("cancel_deal_alarm".equals(action)) {
                    cancelRemind(dealId);
                }
            } else {
                // The activity is cast to FragmentActivity for the guard. If it is not one, the
                // ClassCastException falls to the catch below and is reported instead of thrown.
                LoginGuard loginGuard = new LoginGuard(((FragmentActivity) activity).getSupportFragmentManager(), new LoginListener() {
                    @Override
                    public void onLoginSuccess(boolean fromLogin) {
                        if ("set_deal_alarm".equals(action)) {
                            requestRemind(dealId);
                        } else if ("cancel_deal_alarm".equals(action)) {
                            cancelRemind(dealId);
                        }
                    }

                    @Override
                    public void onLoginFail(int code) {
                        // For codes 1 and 2 the action is dropped. Any other login failure code
                        // still performs it.
                        if (code != 1 && code != 2) {
                            if ("set_deal_alarm".equals(action)) {
                                requestRemind(dealId);
                            } else if ("cancel_deal_alarm".equals(action)) {
                                cancelRemind(dealId);
                            }
                        }
                    }
                });
                loginGuard.login(true, false);
            }

        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    private void requestRemind(final int dealId) {
        // With notifications enabled the reminder is set straight away. Otherwise the dialog lets
        // the user carry on or open settings, and both buttons lead to doSetRemind, at once or
        // after settings returns.
        if (StatusBarUtil.areNotificationsEnabled(activity)) {
            doSetRemind(dealId);
        } else {
            final CustomDialog dialog = new CustomDialog(activity);
            dialog.setTitleText(activity.getString(R.string.tip_notification_setting_title));
            dialog.setMessageText(activity.getString(R.string.tip_notification_setting_msg));
            dialog.setCancelButton(activity.getString(R.string.i_known), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    doSetRemind(dealId);
                }
            });
            dialog.setConfirmButton(activity.getString(R.string.i_go_setting), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // pendingId is stored before settings is launched so that onActivityResult can
                    // resume the request for the same deal.
                    pendingId = dealId;
                    boolean started = StatusBarUtil.openNotificationSettings(activity, 10001);
                    // If the settings screen could not be opened, a toast says so and the reminder
                    // is set anyway.
                    if (!started) {
                        ToastUtils.showToast(activity, activity.getString(R.string.tip_open_notification_setting_fail));
                        doSetRemind(dealId);
                    }
                }
            });
            dialog.show();
        }
    }

    private void cancelRemind(final int dealId) {
        doCancelRemind(dealId);
    }

    private void doSetRemind(final int dealId) {
        // target is taken when the request is sent, not when the result arrives, so a later
        // handleRemindAction call cannot redirect this result to another deal.
        final ItemDeal target = deal;
        subscriptions.add(ApiManager.getInstance().getDealApi().addRemind(dealId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = activity.getString(R.string.set_remind_fail);
                        callback.onSetRemindResult(false, msg);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleSetRemindResult((RemindResp) o, target, dealId);
                    }
                }));
    }

    private void doCancelRemind(final int dealId) {
        final ItemDeal target = deal;
        subscriptions.add(ApiManager.getInstance().getDealApi().removeRemind(dealId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = activity.getString(R.string.cancel_remind_fail);
                        callback.onCancelRemindResult(false, msg);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleCancelRemindResult((RemindResp) o, target, dealId);
                    }
                }));
    }

    /**
     * Returns an empty string for null or empty input and the input itself otherwise, so callbacks
     * never receive null.
     */
    private String emptyToDefault(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    private void handleSetRemindResult(RemindResp resp, ItemDeal target, int dealId) {
        if (resp.isSuccess()) {
            String msg = emptyToDefault(resp.getResult());
            // The id check stops target from being marked when this.deal was replaced before the
            // send, for example while the settings screen was open.
            if (target.getId() == dealId) {
                target.setRemindSet(true);
            }
            callback.onSetRemindResult(true, msg);
            // RemindManager is updated after the callback. Its RemindChangeEvent then updates the
            // copies of this deal held by other lists.
            RemindManager.getInstance().addRemind(dealId);
        } else {
            // On failure neither target nor RemindManager changes; only the callback hears about
            // it.
            String msg = emptyToDefault(resp.getMsg());
            callback.onSetRemindResult(false, msg);
        }
    }

    private void handleCancelRemindResult(RemindResp resp, ItemDeal target, int dealId) {
        if (resp.isSuccess()) {
            String msg = emptyToDefault(resp.getResult());
            if (target.getId() == dealId) {
                target.setRemindSet(false);
            }
            callback.onCancelRemindResult(true, msg);
            RemindManager.getInstance().removeRemind(dealId);
        } else {
            String msg = emptyToDefault(resp.getMsg());
            callback.onCancelRemindResult(false, msg);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10001) {
            // Request 10001 resumes the set for pendingId, then clears it so that a repeated
            // result sends nothing.
            if (pendingId != 0) {
                doSetRemind(pendingId);
            }
            pendingId = 0;
        } else if (requestCode == 10002) {
            // Request 10002 repeats the pending action only when trade is ready. Both pending
            // fields are reset afterwards in either case.
            if (TaoBaoUtil.isTradeReady()) {
                if ("set_deal_alarm".equals(pendingAction)) {
                    requestRemind(pendingId);
                } else if ("cancel_deal_alarm".equals(pendingAction)) {
                    cancelRemind(pendingId);
                }
            } else {
                if ("set_deal_alarm".equals(pendingAction)) {
                    activity.getString(R.string.set_remind_fail);
                } else if ("cancel_deal_alarm".equals(pendingAction)) {
                    activity.getString(R.string.cancel_remind_fail);
                }
            }

            pendingId = 0;
            pendingAction = "";
        }
    }
}
