/*
 * Shared helpers for app code. Share results go out as broadcasts with two fixed action strings,
 * and text or varargs can be checked for emptiness. A confirm-only alert finishes its Activity,
 * prices held in hundredths are formatted, and a pipe-separated identity string is built from a
 * stored user id, the device IMEI and the app version.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import java.text.DecimalFormat;

/**
 * 提供通用方法
 */
public class CommonUtil {

    public static void sendShareFailedBroadcast() {
        // Receivers must register for this exact action string, and the intent carries no extras;
        // the success broadcast below works the same way.
        Intent intent = new Intent("app_share_failed_flag");
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    public static void sendShareSuccessBroadcast() {
        Intent intent = new Intent("app_share_success_flag");
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * The literal text "null" counts as empty, just like null and "".
     */
    public static boolean isNullText(String text) {
        return text == null || text.isEmpty() || "null".equals(text);
    }

    public static boolean isEmptyArgs(Object... args) {
        return args == null || (args.length <= 0);
    }

    /**
     * The dialog cannot be cancelled, so the button is the only way out. On tap the context is
     * finished if it is an Activity; for any other context only the dialog closes.
     */
    public static void showAlertAndExit(final Context context, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.finish();
                }
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Null, negative and sub-1 values give "0". Other values are divided by 100 and shown with as
     * few decimals as the last digits need: 1500 gives "15", 1550 gives "15.5", 1555 gives
     * "15.55".
     */
    public static String formatPrice(Double price) {
        String formatPrice = "";
        if (price == null) {
            formatPrice = "0";
        } else {
            if (price == 0 || price < 1) {
                formatPrice = "0";
            } else if (price % 100 == 0) {
                formatPrice = (int)(price / 100) + "";
            } else if (price % 10 == 0) {
                DecimalFormat decimalFormat = new DecimalFormat("#0.0");
                decimalFormat.setMaximumFractionDigits(1);
                formatPrice = decimalFormat.format((double) price / 100);
            } else {
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                decimalFormat.setMaximumFractionDigits(2);
                formatPrice = decimalFormat.format((double) price / 100);
            }
        }
        return formatPrice;
    }

    /**
     * 获取设备信息并转换成请求参数
     */
    public static String getUserAgentInfo() {
        // Fields are joined by "|" in a fixed order: app name, fixed tag, IMEI, OS, version name
        // (placed in the channel slot), protocol code and user id. A missing user id appears as
        // the text "null".
        PreferencesManager preference = PreferencesManager.getInstance();
        String userId = preference.getString("base_user_id");
        String imei = DeviceIds.getImei();
        String os = "Android";
        String Protocol = "a91075";
        String channel = BaseApplication.getInstance().getVersionName();
        String appname = "tbbz";
        String info = appname + "|hui800app|" + imei + "|" + os + "|" + channel + "|" + Protocol + "|" + userId;
        return info;
    }
}
