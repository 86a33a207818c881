/*
 * Handles the result of an AlibcLogin login. On success it saves the session nickname to
 * preferences; on failure it logs the code and may show a toast.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.fenmera.cpc.R;

public class AuthAliLoginCallback implements AlibcLoginCallback {
    @Override
    public void onSuccess(int code) {
        // The nickname is written only when a session exists and its nick is non-empty; otherwise
        // the stored value stays as it was.
        if (AlibcLogin.getInstance().getSession() != null) {
            if (!TextUtils.isEmpty(AlibcLogin.getInstance().getSession().nick)) {
                PreferencesManager.getInstance().putString(PreferencesManager.taoNickNameKey, AlibcLogin.getInstance().getSession().nick);
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        Logger.logDebug("AuthAliLoginCallBack", "oauth taobao fail code=" + code + " msg=" + msg);
        // Codes 10003, 10004 and 10005 are logged but show no toast. Any other code shows
        // tao_auth_fail.
        if(code != 10004 && code != 10003 && code != 10005) {
            ToastUtils.show(R.string.tao_auth_fail);
        }
    }
}
