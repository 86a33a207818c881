/*
 * Starts the login dialog, first running TaoBaoUtil.login when TaoBaoUtil reports no session. Both
 * login overloads end in loginIfNeeded with checkLoggedIn false, which shows the dialog at once or
 * from the success callback. A failed TaoBaoUtil login calls onLoginFail(1) on the listener, if
 * one is set, and shows no dialog.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

public class LoginGuard {
    private FragmentManager fragmentManager;
    private LoginListener loginListener;

    public LoginGuard(FragmentManager fragmentManager, LoginListener loginListener) {
        this.fragmentManager = fragmentManager;
        this.loginListener = loginListener;
    }

    /**
     * showErrorToast defaults to true here.
     */
    public void login(boolean showProgress, boolean showDialog) {
        login(showProgress, showDialog, true);
    }

    public void login(boolean showProgress, boolean showDialog, boolean showErrorToast) {
        loginIfNeeded(showProgress, showDialog, showErrorToast, false);
    }

    /**
     * The login overloads pass their showDialog argument in this skipCheck slot, so it reaches the
     * dialog through setSkipCheck.
     */
    public void loginIfNeeded(final boolean showProgress,
                              final boolean skipCheck,
                              final boolean showErrorToast,
                              final boolean checkLoggedIn
    ) {
        if (TaoBaoUtil.isLoggedIn()) {
            showLoginDialog(showProgress, skipCheck, showErrorToast, checkLoggedIn);
        } else {
            // log in to Taobao first, then show the dialog
            TaoBaoUtil.login(new AuthAliLoginCallback() {
                @Override
                public void onSuccess(int code) {
                    super.onSuccess(code);
                    showLoginDialog(showProgress, skipCheck, showErrorToast, checkLoggedIn);
                }

                @Override
                public void onFailure(int code, String message) {
                    super.onFailure(code, message);
                    if (loginListener != null) {
                        loginListener.onLoginFail(1);
                    }
                }
            });
        }
    }

    /**
     * Builds a new dialog on every call and hands it the guard's listener and fragment manager
     * along with the current flags.
     */
    private void showLoginDialog(boolean showProgress, boolean skipCheck, boolean showErrorToast, boolean checkLoggedIn) {
        LoginDialogFragment loginDialogFragment = new LoginDialogFragment();
        loginDialogFragment.setListener(loginListener);
        loginDialogFragment.setShowProgress(showProgress);
        loginDialogFragment.setSkipCheck(skipCheck);
        loginDialogFragment.setShowErrorToast(showErrorToast);
        loginDialogFragment.setCheckLoggedIn(checkLoggedIn);
        loginDialogFragment.showDialog(fragmentManager);
    }
}
