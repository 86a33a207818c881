package com.ali.auth.third.login;

import com.ali.auth.third.core.callback.LoginCallback;
import com.ali.auth.third.core.model.Session;

/** Stand-in for the Alibaba login SDK's login service: it tells the app-wide callback of logins. */
public class LoginService {
    private LoginCallback loginCallback;

    public void setLoginCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    /** Called by the login stand-in when a login succeeds. */
    public void notifyLogin(Session session) {
        if (loginCallback != null) {
            loginCallback.onSuccess(session);
        }
    }
}
