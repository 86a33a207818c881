/*
 * Retrofit interface that fetches any absolute URL as a streamed response body that is not
 * buffered in memory.
 */
package unnamed;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface BodyService {
	@GET
	@Streaming
	Observable<ResponseBody> fetchBody(@Url String url);
}
