/*
 * Builds one JSON object holding the session's userinfo and the given bean as visitinfo.
 */
package unnamed;

import com.garlavik.cd.statistic.expose.ExposeBean;
import com.garlavik.cd.usercenter.pojo.UserInfo;

public class ExposeJsonBuilder
{
    public static String buildJson(final ExposeBean expose) {
        final StringBuffer sb = new StringBuffer("{");
        final UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        if (userInfo != null) {
            sb.append("\"").append("userinfo").append("\":");
            sb.append(userInfo.toJsonString());
        }
        if (expose != null) {
            sb.append(",\"").append("visitinfo").append("\":");
            sb.append(expose.toJsonString());
        }
        // With no user info and a null bean the result is {}.
        return sb.append("}").toString();
    }
}
