/*
 * Describes the device's current network connection. getNetworkType2 reads the active connection
 * from ConnectivityManager and returns -101 for Wi-Fi, -1 for none, or the telephony subtype for
 * mobile. mapSubtypeToGeneration folds that value into a generation code, and getNetworkTypeName
 * turns the code into a display label. getNetworkDescription and isNetworkConnected query the
 * connectivity service on their own.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.text.DecimalFormat;

public class NetworkUtils {

    private static DecimalFormat decimalFormat = new DecimalFormat("#.##");

    /**
     * 获取网络 描述信息，包括： wifi、active网卡(cmwap、cmnet、uniwap、uninet、uniwap、ctwap等)
     */
    public static String getNetworkDescription(Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            // On a non-Wi-Fi network the text is the type, subtype and extra info joined by "-",
            // such as "mobile-LTE-" followed by the extra info, which appends as "null" when
            // absent.
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cm.getActiveNetworkInfo();
            String type = network.getTypeName().toLowerCase();
            if ("wifi".equalsIgnoreCase(type)) {
                sb.append(type);
            } else {
                sb.append(type);
                String name = network.getSubtypeName();
                sb.append("-");
                sb.append(name);
                name = network.getExtraInfo();
                sb.append("-");
                sb.append(name);
            }
        } catch (Exception e) {
            // Any failure is reported and the text built so far is returned; with no active
            // network that text is empty.
            ErrorReporter.report(e);
        }
        return sb.toString();
    }

    public static boolean isNetworkConnected() {
        // Uses the application context; returns true when any listed network, active or not, is in
        // the CONNECTED state.
        ConnectivityManager connectivityManager =
                (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            if (networkInfos != null) {
                for (NetworkInfo networkInfo : networkInfos) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public static String getNetworkTypeName(Context context) {
        // Maps code to label: -1 none, 1 2G, 2 3G, 3 4G, -101 wifi; 0 and any other value keep the
        // unknown label.
        String type = "未知";
        int network1 = getNetworkType2(context);
        switch (network1) {
            case -1:
                type = "无";
                break;
            case 1:
                type = "2G";
                break;
            case 2:
                type = "3G";
                break;
            case 3:
                type = "4G";
                break;
            case -101:
                type = "wifi";
                break;
            case 0:
                type = "未知";
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * Passes the -1 and -101 markers through unchanged and folds telephony subtypes into 1, 2 or
     * 3; unknown subtypes and any subtype not listed here give 0. For example, HSPAP maps to 2,
     * which is labelled "3G".
     */
    private static int mapSubtypeToGeneration(int network1) {
        int mAppNetGen = 0;
        switch (network1) {
            case -1:
                mAppNetGen = -1;
                break;
            /** Unknown network class. */
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                mAppNetGen = 0;
                break;
            /** Cellular data service uses GPRS, IP */
            case TelephonyManager.NETWORK_TYPE_GPRS:
                /** Cellular data service uses EDGE, IP */
            case TelephonyManager.NETWORK_TYPE_EDGE:
                /** Cellular data service (2.5G) uses CDMA, IP */
            case TelephonyManager.NETWORK_TYPE_CDMA:
                /** Cellular data service uses 1xRTT, IP */
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                /** Cellular data service uses IDEN, IP */
            case TelephonyManager.NETWORK_TYPE_IDEN:
                mAppNetGen = 1;
                break;
            /** Cellular data service uses UMTS, IP */
            case TelephonyManager.NETWORK_TYPE_UMTS:
                /** Cellular data service uses EVDO revision 0, IP */
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                /** Cellular data service uses EVDO revision A, IP */
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                /** Cellular data service uses HSDPA, IP */
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                /** Cellular data service uses HSPAP, IP */
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                /** Cellular data service uses HSUPA, IP */
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                /** Cellular data service uses HSPA, IP */
            case TelephonyManager.NETWORK_TYPE_HSPA:
                /** Cellular data service uses EVDO revision B, IP */
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                /** Cellular data service uses eHRPD, IP */
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                mAppNetGen = 2;
                break;
            /** Cellular data service uses LTE, IP */
            case TelephonyManager.NETWORK_TYPE_LTE:
                mAppNetGen = 3;
                break;
            case -101:
                mAppNetGen = -101;
                break;
        }

        return mAppNetGen;
    }

    private static int getNetworkType2(Context context) {
        // The value starts at 0, so a connected network that is neither mobile nor Wi-Fi, or an
        // exception, ends as the unknown code.
        int mNetWorkType = 0;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            // The network must be both available and connected; one that is still connecting
            // counts as none (-1).
            if (activeNetInfo != null && activeNetInfo.isAvailable()
                    && activeNetInfo.isConnected()) {
                // The type picks the source: mobile reads the telephony subtype, while Wi-Fi takes
                // the marker -101, which is negative so it can't clash with subtype values of zero
                // or more.
                int type = activeNetInfo.getType();
                if (type == ConnectivityManager.TYPE_MOBILE) {
                    TelephonyManager telephonyManager = (TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    // For example, an LTE connection yields TelephonyManager.NETWORK_TYPE_LTE,
                    // which maps to 3 and is labelled "4G".
                    mNetWorkType = telephonyManager.getNetworkType();
                } else if (type == ConnectivityManager.TYPE_WIFI) {
                    // wifi
                    mNetWorkType = -101;
                }
            } else {
                mNetWorkType = -1;
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return mapSubtypeToGeneration(mNetWorkType);
    }

}
