/*
 * Keeps a single process-wide holder for two kinds of loading dialog fragments and shows or
 * dismisses them for a given activity. Each dialog instance is reused until dismiss(), which
 * dismisses both and drops them so the next show creates new ones.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.garlavik.cd.framework.view.dialog.LoadingDialogFragment;
import com.garlavik.cd.framework.view.dialog.LoadingDialogFragmentV2;

public class LoadingManager {
    private static final String TAG = LoadingManager.class.getSimpleName();
    private LoadingDialogFragment loadingDialog;
    private LoadingDialogFragmentV2 loadingDialogV2;

    private LoadingManager() {
    }

    public static LoadingManager getInstance() {
        // The holder class is loaded on first access, so the instance is created lazily, and class
        // initialization makes that creation thread-safe.
        return SingletonHolder.INSTANCE;
    }

    public void show(FragmentActivity activity, boolean cancelable) {
        showWithMessage(activity, null, cancelable);
    }

    public void showWithMessage(FragmentActivity activity, String message, boolean cancelable) {
        // Nothing is shown on an activity that is already finishing.
        if (!activity.isFinishing()) {
            if (loadingDialog == null) {
                // The message is only used when the dialog is first created; later calls reuse the
                // existing dialog and its original message until dismiss().
                loadingDialog = LoadingDialogFragment.newInstance(message, cancelable);
            }
            // Skips the show when the fragment is already attached, so repeated calls never add it
            // twice; only the cancelable flag would be refreshed on a new show.
            if (!loadingDialog.isAdded()) {
                loadingDialog.setCancelable(cancelable);
                loadingDialog.show(activity.getSupportFragmentManager(), "loading");
            }
        }
    }

    public void showV2(FragmentActivity activity, String message, boolean cancelable) {
        if (!activity.isFinishing()) {
            if (loadingDialogV2 == null) {
                // Messages longer than seven characters are cut to their first seven, so
                // "Uploading" becomes "Uploadi".
                if (!TextUtils.isEmpty(message) && message.length() > 7) {
                    message = message.substring(0, 7);
                }
                loadingDialogV2 = LoadingDialogFragmentV2.newInstance(message, cancelable);
            }
            if (!loadingDialogV2.isAdded()) {
                loadingDialogV2.setCancelable(cancelable);
                loadingDialogV2.show(activity.getSupportFragmentManager(), "loading");
            }
        }
    }

    public void dismiss() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (loadingDialogV2 != null) {
            loadingDialogV2.dismiss();
            loadingDialogV2 = null;
        }
    }

    /**
     * Holds the single instance for getInstance().
     */
    static class SingletonHolder {
        private static final LoadingManager INSTANCE = new LoadingManager();
    }
}
