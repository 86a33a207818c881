/*
 * Fills BaseReportInfo's device-info hooks: Android id, channel and CPU ABI return empty strings,
 * the MAC-address hook returns the logged-in base user's id, and the user-agent-suffix hook
 * returns the SIM line number read from TelephonyManager. getId2 delegates to the base class, and
 * its result is what AnalyzeUploader sends as its header.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DefaultDeviceInfo extends BaseReportInfo
{
    public DefaultDeviceInfo(final Context context) {
        super(context);
    }

    @Override
    public String getId2() {
        return super.getId2();
    }

    @Override
    protected String getAndroidId() {
        return "";
    }

    @Override
    protected String getAppChannel() {
        return "";
    }

    @Override
    protected String getMacAddress() {
        return SessionManager.getInstance().getBaseUser().getId();
    }

    @Override
    protected String getCpuAbi() {
        return "";
    }

    /**
     * A NoSuchMethodError or a SecurityException (no phone-state permission) is reported and
     * gives an empty string.
     */
    @Override
    protected String getUserAgentSuffix() {
        final TelephonyManager tm = (TelephonyManager)this.context.getSystemService(Context.TELEPHONY_SERVICE);
        String phone_number;
        try {
            phone_number = tm.getLine1Number();
        }
        catch (NoSuchMethodError | SecurityException e) {
            ErrorReporter.report(e);
            phone_number = "";
        }
        return phone_number;
    }
}
