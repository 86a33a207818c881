package unnamed;

import android.app.Activity;
import android.view.View;

import com.fenmera.cpc.R;
import com.fenmera.cpc.main.dialog.CustomDialog;

/**
 * Asks the user to turn notifications on while they are off: at most once a day for each place
 * that asks (scene 1 the mine tab, 3 the home tab).
 */
public class PushTipHelper {

    public static void showPushTipIfNeeded(final Activity activity, int scene) {
        if (activity == null || activity.isFinishing() || StatusBarUtil.areNotificationsEnabled(activity)) {
            return;
        }
        String key = "push_tip_day_" + scene;
        int today = DateUtil.getDaysSinceEpoch();
        if (PreferencesManager.getInstance().getIntWithDefault(key, -1) == today) {
            return;
        }
        PreferencesManager.getInstance().putInt(key, today);
        final CustomDialog dialog = new CustomDialog(activity);
        dialog.setTitleText(activity.getString(R.string.tip_notification_setting_title));
        dialog.setMessageText(activity.getString(R.string.tip_notification_setting_msg));
        dialog.setCancelButton(activity.getString(R.string.i_known), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmButton(activity.getString(R.string.i_go_setting), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                StatusBarUtil.openNotificationSettings(activity, 10001);
            }
        });
        dialog.show();
    }
}
