/*
 * OkHttp interceptor that rewrites each request before sending it. It adds version and platform
 * query parameters and a Cookie header taken from stored preferences. It also adds User-Agent and
 * filter-flag headers. The request then goes down the chain, and the response is returned
 * unchanged with debug logging on each side.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.HashSet;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CookieInterceptor2 implements Interceptor {
	
	@Override
	public Response intercept(Chain chain) throws IOException {
		// Parameters are appended to the existing URL, so query parameters already present are
		// kept.
		HttpUrl httpUrl = chain.request().url().newBuilder()
				.addQueryParameter("version",
						SystemUtil.getAppVersionName(BaseApplication.getInstance()))
				.addQueryParameter("platform", "android")
				.build();
		Request.Builder requestBuilder = chain.request().newBuilder()
				.url(httpUrl);
		// getString returns "" for a missing key, which sends control to the branch that rebuilds
		// the header from the stored Set-Cookie set.
		String cookieString=PreferencesManager.getInstance().getString("cookie_string_v2");
		if(!TextUtils.isEmpty(cookieString)){
			requestBuilder.addHeader("Cookie", cookieString);
		}else{
			HashSet<String> cookieSet=PreferencesManager.getInstance().getStringSet("Set-Cookie_v2");
			StringBuilder cookie = new StringBuilder();
			if(cookieSet!=null && !cookieSet.isEmpty()){
				for (String header : cookieSet) {
					// One stored header can parse into several cookies. Those are joined with ";
					// ", and another "; " follows every header, so two headers rendering as A and
					// B give "A; B; ".
					List<HttpCookie> cookies = HttpCookie.parse(header);
					int n = cookies.size();
					for (int i = 0; i < n; i++) {
						if (i > 0) {
							cookie.append("; ");
						}
						// With version 1, HttpCookie.toString emits the quoted RFC 2965 form
						// rather than plain name=value.
						if(cookies.get(i).getName().equals("im_token")||cookies.get(i).getName().equals("login_token")){
							cookies.get(i).setVersion(1);
						}
						cookie.append(cookies.get(i).toString());
						}
					cookie.append("; ");
				}			
				}
			requestBuilder.addHeader("Cookie", cookie.toString());
			}
		requestBuilder.addHeader("User-Agent", CommonUtil.getUserAgentInfo());
		requestBuilder.addHeader("X-Zhe800filter",
				ClickFilter.getFilterFlags()); // 过滤标志
		Request request = requestBuilder.build();
		if (Logger.isDebugEnabled()) {
			String reqUrl = request.url().toString();
			String method = request.method();
			RequestBody requestBody = request.body();
			String reqBody=requestBody==null?"":requestBody.toString();
			String reqTag = "Request Url is :" + reqUrl + "\n" + "Method is : "
					+ method + "\n" + "Request Body is :" + reqBody+"\n";
			Logger.logDebug("LoggingInterceptor", reqTag);
		}
		// The response code is logged through logDebug even outside the isDebugEnabled check
		// above.
		Response response = chain.proceed(request);
		if(response!=null){
			String msg="Response is not null, code="+response.code();
			Logger.logDebug("LoggingInterceptor", msg);
		}else{
			String msg="Respong is null";
			Logger.logDebug("LoggingInterceptor", msg);
		}
		
		return response;
	}


}
