/*
 * Base activity that reacts to two request codes when a screen it started returns.
 */
package unnamed;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

import com.fenmera.cpc.model.event.BindPhoneNumEvent;

public class BindPhoneResultActivity extends BaseActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code and data are ignored; only the request code selects the action.
        if (requestCode == 10101) {
            PushServiceStarter.startBindService(this);
        } else if (10102 == requestCode) {
            // notify binding finished
            EventBus.getDefault().post(new BindPhoneNumEvent());
        }
    }
}
