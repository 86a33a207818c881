/*
 * Its absolute URL overrides whatever base URL Retrofit is built with.
 */
package unnamed;

import com.fenmera.cpc.model.resp.SwitchResp;

import retrofit2.http.GET;

import rx.Observable;

public interface SchemaApi {
    @GET("http://m.deals.example/api/schema")
    Observable<SwitchResp> getSchema();
}
