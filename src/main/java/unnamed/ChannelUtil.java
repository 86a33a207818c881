/*
 * Reads the channel from the app's own meta-data bundle, reporting any lookup failure to
 * ErrorReporter rather than throwing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * The install channel, from the manifest meta-data "CHANNEL", else "official".
 */
public class ChannelUtil {
    private static final String DEFAULT_CHANNEL = "official";

    public static String getChannel(Context context) {
        String channel = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                channel = info.metaData.getString("CHANNEL");
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        // A missing bundle, an absent or empty value, or a caught failure all leave channel null
        // or empty, giving the default.
        return TextUtils.isEmpty(channel) ? DEFAULT_CHANNEL : channel;
    }

    /**
     * Same value as getChannel.
     */
    public static String getChannelName(Context context) {
        return getChannel(context);
    }
}
