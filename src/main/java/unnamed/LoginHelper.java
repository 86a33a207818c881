/*
 * Static handlers for login and logout that update stored user data, session state and cookies,
 * then post EventUserIdentity with 1 after login or 2 after logout.
 */
package unnamed;

import android.os.Handler;

import org.greenrobot.eventbus.EventBus;

import com.garlavik.cd.usercenter.event.EventUserIdentity;
import com.fenmera.cpc.CpcApplication;
import com.fenmera.cpc.model.resp.BindTaoBaoResp;

public class LoginHelper {

    public static void onOAuthLogin(BindTaoBaoResp.Result result) {
        // The JSON must be stored under base_user_v2 before refreshBaseUser reads that key back.
        String val = new JsonParser().toJson(result, BindTaoBaoResp.Result.class);
        PreferencesManager.getInstance().putString("base_user_v2", val);
        SessionManager.getInstance().refreshBaseUser();
        CookieUtils.restoreCookies();
        // Handler() binds to the calling thread's Looper, so this must run on a looper thread; the
        // event and the bind service start 300 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EventUserIdentity(1));
                PushServiceStarter.startBindService(CpcApplication.getInstance2());
            }
        }, 300);
    }

    public static void logout() {
        SessionManager.getInstance().clearUserData();
        SessionManager.getInstance().refreshBaseUser();
        SessionManager.getInstance().updateUserInfo();
        CookieUtils.clearCookies();
        TaoBaoUtil.logoutTaobao();
        try {
            EventBus.getDefault().post(new EventUserIdentity(2));
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

}
