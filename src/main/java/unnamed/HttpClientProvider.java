package unnamed;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import rx.Observable;

/**
 * Plain file downloads (share thumbnails, pictures) on the app's one shared OkHttpClient.
 */
public class HttpClientProvider {
    private static final HttpClientProvider INSTANCE = new HttpClientProvider();
    private DownloadService service;

    public static HttpClientProvider getInstance() {
        return INSTANCE;
    }

    public synchronized DownloadService getService() {
        if (service == null) {
            service = RetrofitFactory.getInstance().createService(UrlConfig.mainUrl + "/", DownloadService.class);
        }
        return service;
    }

    public interface DownloadService {
        @GET
        @Streaming
        Observable<ResponseBody> downloadFile(@Url String url);
    }
}
