package unnamed;

import android.content.Context;

import com.garlavik.cd.framework.model.BindResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Builder of the device-level API calls, on the shared client.
 */
public class HttpClientManager {

    public static HttpClientBuilder builder() {
        return new HttpClientBuilder();
    }

    public static class HttpClientBuilder {
        private Context context;

        public HttpClientBuilder withContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Binds this device's push registration id to the user on the api host, with whether
         * notifications are on (1 or 0) and the OS release.
         */
        public Observable<BindResponse> bindDevice(String regId, int openNotify, String osRelease) {
            return RetrofitFactory.getInstance().createService(UrlConstants.apiBaseUrl, BindApi.class)
                    .bindDevice(regId, openNotify, osRelease);
        }
    }

    interface BindApi {
        @FormUrlEncoded
        @POST("api/device/bind")
        Observable<BindResponse> bindDevice(@Field("reg_id") String regId, @Field("open_notify") int openNotify,
                                            @Field("os_version") String osRelease);
    }
}
