/*
 * One GET for server time, built by ApiManager on its own factory and base URL.
 */
package unnamed;

import com.fenmera.cpc.model.resp.ServerTimeResp;

import retrofit2.http.GET;

import rx.Observable;

public interface ServerTimeApi {
    @GET("/get_unixtime.json")
    Observable<ServerTimeResp> getServerTime();
}
