/*
 * OkHttp interceptor that, after a 200 response to a URL containing /j/oauth/immediate_login and
 * force_bind_phone=0, saves its Set-Cookie headers to preferences both as a raw set and as one
 * joined cookie string. Every other response passes through unchanged.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CookieInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String requestUrl = chain.request().url().toString();

        Response originalResponse = chain.proceed(chain.request());
        if (originalResponse.code() == 200
            && !TextUtils.isEmpty(requestUrl)) {
            if (requestUrl.contains("/j/oauth/immediate_login")
                && requestUrl.contains("force_bind_phone=0")) {
                // The set drops duplicate header lines, and its iteration order is the HashSet's,
                // not the order the headers arrived in.
                HashSet<String> cookieSet = new HashSet<>();
                for (String header : originalResponse.headers().values("Set-Cookie")) {
                    cookieSet.add(header);
                }
                PreferencesManager.getInstance().putStringSet("Set-Cookie_v2", cookieSet);

                StringBuilder cookies = new StringBuilder();
                if (cookieSet != null && !cookieSet.isEmpty()) {
                    for (String string : cookieSet) {
                        List<HttpCookie> cookiesList = HttpCookie.parse(string);
                        int size = cookiesList.size();
                        for (int i = 0; i < size; i++) {
                            if (i > 0) {
                                cookies.append("; ");
                            }
                            if (cookiesList.get(i).getName().equals("im_token") || cookiesList.get(i).getName()
                                .equals("login_token")) {
                                // Only cookies with these two names are switched to version 1,
                                // which changes how HttpCookie.toString formats them.
                                cookiesList.get(i).setVersion(1);
                            }
                            cookies.append(cookiesList.get(i).toString());
                        }
                        // Appended after every header, so two headers a=1 and b=2 give "a=1; b=2;
                        // " with a trailing separator.
                        cookies.append("; ");
                    }
                }
                String cookieTxt = cookies.toString();
                PreferencesManager.getInstance().putString("cookie_string_v2", cookieTxt);
            }
        }
        return originalResponse;
    }
}
