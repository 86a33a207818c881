/*
 * Interceptor that forwards the request unchanged and, when debug logging is on, logs its URL and
 * whether a response arrived with which code.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class PureLoggingInterceptor implements Interceptor {
	@Override public Response intercept(Chain chain) throws IOException {

		// The request is sent before anything is logged, so the URL log appears after the network
		// call completes.
		Response response = chain.proceed(chain.request());
		String hint = "Request Url is :" + chain.request().url().toString();
		if (Logger.isDebugEnabled()) {
			Logger.logDebug("PureLoggingInterceptor", hint);
			String responseString = response == null ? "null" : "not null code=" + response.code();
			String loggerHint = "Response is" + responseString;
			Logger.logDebug("PureLoggingInterceptor", loggerHint);
		}
		return response;
	}
}
