/*
 * Retrofit GET for exposure uploads, fetching a prebuilt full URL as a body Observable.
 */
package unnamed;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

public interface ExposeApi
{
    @GET
    Observable<ResponseBody> fetch(@Url final String p0);
}
