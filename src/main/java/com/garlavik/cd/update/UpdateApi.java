package com.garlavik.cd.update;

import com.garlavik.cd.update.model.UpdateResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;
import unnamed.BodyService;

/**
 * The update service: the version check, and the APK download (BodyService.fetchBody).
 */
public interface UpdateApi extends BodyService {

    @GET("pack-repo/checkVersionUpdate")
    Observable<UpdateResponse> checkUpdate(@Query("app_key") String appKey, @Query("client_type") int clientType,
                                           @Query("version") String version, @Query("os") int os,
                                           @Query("channel") String channel);
}
