package unnamed;

import com.ali.auth.third.core.model.Session;
import com.fenmera.cpc.model.resp.BindTaoBaoResp;

import rx.Observable;

/**
 * Logs in to the app's own backend with the Taobao session: immediate_login creates or finds the
 * user of the session's open id. force_bind_phone is 0, because CookieInterceptor stores the
 * session cookies only for that request.
 */
public class TaobaoBindRepository {

    public Observable<BindTaoBaoResp> bindTaobao() {
        Session session = TaoBaoUtil.getSession();
        String openId = session != null ? session.openId : null;
        String nick = session != null ? session.nick : null;
        return ApiManager.getInstance().getOauthApi().immediateLogin(openId, null, openId, null,
                nick, null, 4, 1, 0, null, "android",
                ChannelUtil.getChannel(BaseApplication.getInstance()), null, SessionManager.getInstance().getPlatformType());
    }
}
