package unnamed;

import android.content.Context;

/**
 * Toasts of the share and sign-in flows.
 */
public class ShareToast {

    public static void show(int res) {
        ToastUtils.showToast(res);
    }

    public static void show(Context context, String text) {
        ToastUtils.showToast(context, text);
    }
}
