/*
 * Shows an APK download's progress as one notification. The manager and builder are created on the
 * first call and reused, so later calls only change the title, text, progress bar and tap action.
 * At 100 the notification switches to a completed state whose tap opens the install intent for
 * filepath and dismisses it.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

public class ProgressNotifier {
    private static NotificationManager notificationManager;
    private static NotificationCompat.Builder notificationBuilder;

    public static void showProgress(Context context, int progress, String filepath) {
        // The builder keeps the first caller's application context; strings are read again from
        // each call's context.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationBuilder = new NotificationCompat.Builder(context.getApplicationContext());
            notificationBuilder.setContentTitle(context.getString(ResourceIds.String.download_apk_title))
                    .setContentText(context.getString(ResourceIds.String.download_apk_progress))
                    .setSmallIcon(ResourceIds.Drawable2.mipush_small_notification);
        }
        if (progress == 100) { //完毕了
            // FLAG_UPDATE_CURRENT refreshes an existing PendingIntent with request code 0, so the
            // latest filepath is the one installed.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, SystemUtil.getInstallApkIntent(filepath), PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentTitle(context.getString(ResourceIds.String.download_apk_complete))
                    .setContentText(context.getString(ResourceIds.String.download_apk_complete_str))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setProgress(0, 0, false);

        } else {
            // e.g. progress 42 appends "42%" to the update_now string.
            String progressStr = progress + "%";
            String showText = context.getString(ResourceIds.String.update_now) + progressStr;
            // The content intent is cleared so a new download doesn't keep the tap action of a
            // finished one.
            notificationBuilder.setContentTitle(context.getString(ResourceIds.String.download_apk_title))
                    .setContentText(showText)
                    .setContentIntent(null)
                    .setProgress(100, progress, false);
        }
        // The fixed id 1002 makes each call replace the previous notification instead of adding
        // another.
        notificationManager.notify(1002, notificationBuilder.build());
    }
}
