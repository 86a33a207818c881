/*
 * Non-cancelable login dialog that, once its activity is created, either reports an existing
 * session straight away or calls the bind repository and reports the outcome. The bind request
 * runs on the io scheduler and delivers to the main thread. Its subscription is kept in a
 * CompositeSubscription that onDestroy unsubscribes. Each path dismisses the dialog first and then
 * tells the optional LoginListener: onLoginSuccess(false) on success, or onLoginFail(2) on an
 * error or unusable response. checkLoggedIn is read once in onActivityCreated, so it must be set
 * before the dialog is shown.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.MyCustomDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlavik.cd.usercenter.pojo.OAuthUser;
import com.fenmera.cpc.R;
import com.fenmera.cpc.model.resp.BindTaoBaoResp;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 淘宝登录对话框
 */

public class LoginDialogFragment extends MyCustomDialogFragment {

    private LoginListener listener;

    private CompositeSubscription subscriptions = new CompositeSubscription();
    private boolean showProgress = false;
    private boolean skipCheck;
    private boolean checkLoggedIn;
    private boolean showErrorToast;
    private FragmentManager fragmentManager;

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setSkipCheck(boolean skipCheck) {
        this.skipCheck = skipCheck;
    }

    public void setCheckLoggedIn(boolean checkLoggedIn) {
        this.checkLoggedIn = checkLoggedIn;
    }

    public void showDialog(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        // Exceptions from show are passed to ErrorReporter rather than rethrown, so a failed show
        // still returns normally to the caller.
        try {
            show(fragmentManager, "LoginDialogFragment");
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public void setShowErrorToast(boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is not cancelable, so back presses and outside taps cannot close it; only the
        // code paths below dismiss it.
        setCancelable(false);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_login, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // checkLoggedIn forces the bind even when a session already exists. Otherwise a logged-in
        // user skips the request and is reported as a success at once.
        if (checkLoggedIn || !SessionManager.getInstance().isLogin()) {
            bindTaoBao();
        } else {
            dismiss();
            if (listener != null) {
                listener.onLoginSuccess(false);
            }
        }
    }

    private void bindTaoBao() {
        TaobaoBindRepository taobaoBindRepository = new TaobaoBindRepository();
        subscriptions.add(taobaoBindRepository.bindTaobao()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BindTaoBaoResp>() {
                    @Override
                    public void onNext(BindTaoBaoResp bindTaoBaoResp) {
                        handleResponse(bindTaoBaoResp);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is handled like a bad response: dismiss, an optional
                        // toast, then onLoginFail(2).
                        dismiss();
                        if (showErrorToast) {
                            ToastUtils.show(R.string.error_happen);
                        }
                        if (listener != null) {
                            listener.onLoginFail(2);
                        }
                    }

                    public void handleResponse(BindTaoBaoResp response) {
                        boolean bindOk = false;
                        // Success needs data, a login result and a user whose id is non-zero. A
                        // null at any of these levels, or an id of 0, counts as failure.
                        if (response.getData() != null && response.getData().getLoginResult() != null) {
                            OAuthUser user = response.getData().getLoginResult().getUser();
                            if (user != null && user.getId() != 0) {
                                bindOk = true;
                                // The login data is stored through LoginHelper before the dialog
                                // is dismissed and the listener is notified.
                                LoginHelper.onOAuthLogin(response.getData());
                                LoginDialogFragment.this.dismiss();
                                if (listener != null) {
                                    listener.onLoginSuccess(false);
                                }
                            }
                        }

                        // Any response that did not pass the checks above ends the same way as
                        // onError.
                        if (!bindOk) {
                            LoginDialogFragment.this.dismiss();
                            if (showErrorToast) {
                                ToastUtils.show(R.string.error_happen);
                            }
                            if (listener != null) {
                                listener.onLoginFail(2);
                            }
                        }
                    }
                })
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops delivery of a pending bind result, so its callbacks do not run after
        // the fragment is destroyed.
        subscriptions.unsubscribe();
    }

}
