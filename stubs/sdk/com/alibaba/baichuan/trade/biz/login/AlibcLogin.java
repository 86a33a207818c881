package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.MemberSDK;
import com.ali.auth.third.core.model.Session;
import com.ali.auth.third.login.LoginService;

/**
 * Stand-in for the Alibaba (Taobao) login SDK. No sign-in service is here: showLogin signs in at
 * once with a plain local user, and the session lasts until logout.
 */
public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private Session session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return session != null;
    }

    public Session getSession() {
        return session;
    }

    public void showLogin(AlibcLoginCallback callback) {
        Session newSession = new Session();
        newSession.openId = "tb" + System.currentTimeMillis();
        newSession.nick = "tb_user";
        session = newSession;
        MemberSDK.getService(LoginService.class).notifyLogin(newSession);
        if (callback != null) {
            callback.onSuccess(0);
        }
    }

    public void logout(AlibcLoginCallback callback) {
        session = null;
        if (callback != null) {
            callback.onSuccess(0);
        }
    }
}
