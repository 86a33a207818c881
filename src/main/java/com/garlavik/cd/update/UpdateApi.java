/*
 * Retrofit service returning RxJava Observables: checkUpdate sends a GET to a fixed path with five
 * query parameters, and download fetches any absolute URL.
 */
package com.garlavik.cd.update;

import com.garlavik.cd.update.model.UpdateResponse;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The update service: the version check and the APK download.
 */
public interface UpdateApi {

    @GET("pack-repo/checkVersionUpdate")
    Observable<UpdateResponse> checkUpdate(@Query("app_key") String appKey, @Query("client_type") int clientType,
                                           @Query("version") String version, @Query("os") int os,
                                           @Query("channel") String channel);

    /**
     * Streaming stops the whole body from being read into memory first, so the caller reads the
     * APK as a stream.
     */
    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url);
}
