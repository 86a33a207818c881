/*
 * Builds a device and app report string for subclasses that supply the device-specific values. The
 * constructor resolves a device id once, from the telephony service or else the WLAN MAC, and
 * getId2 joins that id with network, app, OS, hardware and session values into one pipe-separated
 * line. Subclasses fill the Android id, MAC, channel, CPU ABI and user-agent slots through the
 * abstract hooks, which getId2 calls in a fixed order.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BaseReportInfo implements DeviceIdProvider {

    private static final String TAG = BaseReportInfo.class.getSimpleName();

    protected Context context;
    /**
     * Set once in the constructor and reused by every getId2 call.
     */
    protected String deviceId;

    public BaseReportInfo(Context context) {
        this.context = context;
        // getDeviceId can throw without the phone-state permission. A failed or empty id falls
        // back to DeviceIds.getWlanMacAddress().
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            deviceId = telephonyManager.getDeviceId();
        } catch (Exception e) {
            ErrorReporter.report(e);
            Log.e(TAG, "6.0 need permisson android.permission.READ_PHONE_STATE");
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceIds.getWlanMacAddress();
        }
    }

    @Override
    public String getId2() {
        StringBuilder id2 = new StringBuilder();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Fields are positional and separated by "|": an empty leading field, a 12-digit
        // yyMMddHHmmss timestamp, then the device id. Inserting or removing a field shifts every
        // later one.
        id2.append("").append("|").append(new SimpleDateFormat("yyMMddHHmmss").format(new Date())).append("|").append(deviceId).append("|");
        try {
            ConnectivityManager conManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nInfo = conManager.getActiveNetworkInfo();
            // With no active network, getActiveNetworkInfo returns null and this call throws. The
            // catch leaves the network field empty, and the separators that follow keep the
            // positions intact.
            String networkTypeName = nInfo.getTypeName().toLowerCase();
            if ("wifi".equalsIgnoreCase(networkTypeName)) {
                id2.append(networkTypeName);
            } else {
                // Non-wifi networks are written as type-subtype-extra, for example "mobile-LTE-"
                // followed by the extra info, which may print as "null".
                id2.append(networkTypeName).append("-").append(nInfo.getSubtypeName()).append("-")
                        .append(nInfo.getExtraInfo());
            }

        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        id2.append("|").append(SystemUtil.getAppVersionName(BaseApplication.getInstance()));
        id2.append("|").append(Build.VERSION.RELEASE);
        id2.append("|").append(getMacAddress());

        id2.append("|").append(getAndroidId());

        id2.append("|").append(getAppChannel());

        id2.append("|").append(AppConfig.appFlavor);

        id2.append("|").append(AppConfig.appChannel);

        id2.append("|").append(getCpuAbi());

        id2.append("|").append(telephonyManager.getNetworkOperator());

        String suffix = getUserAgentSuffix();
        // The separator is written even when the suffix is null, so the slot stays present but
        // empty.
        id2.append("|");
        if (suffix != null) {
            id2.append(suffix);
        }

        id2.append("|").append(DeviceIds.getWlanMacAddress());
        id2.append("|").append("android");
        id2.append("|").append(Build.MODEL);
        id2.append("|");
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Written as width x height in pixels, e.g. "1080x1920". On failure the slot stays
            // empty.
            id2.append(dm.widthPixels).append("x").append(dm.heightPixels);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        id2.append("|").append(SessionManager.getInstance().getPid());
        return id2.toString();
    }

    protected abstract String getAndroidId();

    protected abstract String getMacAddress();

    protected abstract String getAppChannel();

    protected abstract String getCpuAbi();

    protected abstract String getUserAgentSuffix();

}
