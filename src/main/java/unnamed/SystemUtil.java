/*
 * Android system helpers: app version and installed-package lookup, a network check, APK install
 * intents built from a file path, and toasts that skip a null context. It also formats numbers
 * from hundredths and into ten-thousands ("万"), checks the device maker by substring, and parses
 * colors with a fallback.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;

/**
 * 系统相关辅助方法
 */
public class SystemUtil {

    /**
     * Any failure returns "" and is swallowed without a report.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            String pkName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    public static boolean isAppInstalled(Context context, String uri) {
        PackageInfo pi = null;
        try {
            // uri is used as a package name. When the package is missing, the lookup failure is
            // reported on each call and the method returns false.
            pi = context.getPackageManager().getPackageInfo(uri, 0);
        } catch (PackageManager.NameNotFoundException e) {
            ErrorReporter.report(e);
        }
        return pi != null;
    }

    public static boolean isTaobaoInstalled(Context context) {
        return isAppInstalled(context, "com.taobao.taobao");
    }

    /**
     * 检查网络
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which gives false
        // here.
        return info != null && info.isConnected();
    }

    public static void installApk(Context context, String path) {
        if(new File(path).exists()) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is needed to start an activity from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }else {
            Logger.logWarn("TAG", "install, no apk file found!");
        }

    }

    /**
     * Unlike installApk, this neither checks that the file exists nor adds flags; the caller
     * starts the intent.
     */
    public static Intent getInstallApkIntent(String path) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
        return intent;
    }

    public static void showToast(Context context, String text) {
        if (context != null) {
            ToastUtils.showToast(context, text);
        }
    }

    public static void showToastRes(Context context, int res) {
        if (context != null) {
            ToastUtils.showToastRes(context, res);
        }
    }

    /**
     * 格式化数字，如果是整数，舍弃小数点
     */
    public static String formatFloatDropZero(float num) {
        // Divides by 100 first, so 1500 gives "15" and 1550 gives "15.5".
        num = num / 100;
        if (num == (int) num) {
            return String.valueOf((int) num);
        } else {
            return String.valueOf(num);
        }
    }

    /**
     * 格式化数字为四位整万或小数点后面一位
     */
    public static String formatWanCount(int count) {
        // Rounds on the hundreds digit alone. 12345 gives xi 2 and hundreds 3, so "1.2万". 19600
        // rounds xi up to 10, which carries to "2万". 10000 gives "1万". Values under 10000,
        // negatives included, are printed as they are.
        String result = "";
        if(count < 10000) {
            result = "" + count;
        } else {
            int xi = count % 10000 / 1000;
            int wan = count / 10000;
            if(count % 1000 / 100 >= 5) {
                xi += 1;
                if(xi == 10) {
                    wan += 1;
                }
            }
            if(xi == 0 || xi == 10) {
                result = "" + wan + "万";
            } else {
                result = "" + wan + "." + String.valueOf(xi) + "万";
            }
        }
        return result;
    }

    private static String getManufacturer() {
        // Null-guarded and trimmed; callers lowercase the result and match by substring.
        return android.os.Build.MANUFACTURER == null ? "" : android.os.Build.MANUFACTURER.trim();
    }

    public static boolean isSamsung() {
        return getManufacturer().toLowerCase().contains("samsung");
    }

    public static boolean isMeizu() {
        return getManufacturer().toLowerCase().contains("meizu");
    }

    public static boolean isLetv() {
        return getManufacturer().toLowerCase().contains("letv");
    }

    public static int parseColorOrDefault(String colorStr, int defaultColor) {
        int finalColor = defaultColor;
        // Null or empty input returns the default without parsing. A string Color.parseColor
        // rejects is reported, and the default is kept.
        if(!TextUtils.isEmpty(colorStr)) {
            try {
                finalColor = Color.parseColor(colorStr);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
        return finalColor;
    }


}
