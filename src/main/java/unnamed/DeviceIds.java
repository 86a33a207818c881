/*
 * Gives device identifiers as strings, never null: getImei from telephony else ANDROID_ID,
 * getMacAddress from the Wi-Fi connection info, and getWlanMacAddress from the wlan0 network
 * interface, falling back to getMacAddress. Failures are caught and turn into fallbacks or empty
 * text.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device identifiers. Each falls back to the ANDROID_ID (or "") when the system refuses the
 * real one, as it does without READ_PHONE_STATE or on newer releases.
 */
public class DeviceIds {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        Context context = BaseApplication.getInstance();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            // An empty id counts as missing, so it also falls back.
            if (id != null && id.length() > 0) {
                return id;
            }
        } catch (Exception e) {
            // no permission: use the ANDROID_ID below
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress() {
        try {
            WifiManager wifi = (WifiManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Any failure here, including a null connection info, is caught below and yields an
            // empty string.
            String mac = wifi == null ? null : wifi.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The wlan0 hardware address read from the network interfaces, as "aa:bb:...".
     */
    public static String getWlanMacAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (!"wlan0".equalsIgnoreCase(ni.getName()) || mac == null) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte is printed as two lowercase hex digits with a trailing colon; for
                    // example bytes 0x0a and 0xff give "0a:ff:" before the last colon is cut.
                    sb.append(String.format("%02x:", b));
                }
                // An empty hardware address gives an empty string here instead of reaching the
                // fallback.
                return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return getMacAddress();
    }
}
