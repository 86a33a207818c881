package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; the forms without a context use the application.
 */
public class ToastUtils {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToastRes(Context context, int res) {
        showToast(context, context.getString(res));
    }

    public static void show(Context context, String text) {
        showToast(context, text);
    }

    public static void showShort(Context context, int res) {
        showToastRes(context, res);
    }

    public static void showToast(int res) {
        showToastRes(BaseApplication.getInstance(), res);
    }

    public static void show(int res) {
        showToast(res);
    }
}
