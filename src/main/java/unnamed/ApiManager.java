/*
 * Central holder for the app's Retrofit service interfaces and for one HTTP client builder tied to
 * the application context. Access goes through a lazily created process-wide singleton. Every
 * service is built once in the field initializers, so base URLs are read from UrlConstants when
 * that single instance is constructed. The two deal helpers fix the client flag to 1 and the page
 * size to 10, then delegate to CpcApi.
 */
package unnamed;

import com.fenmera.cpc.model.resp.DealListMain;

import rx.Observable;

public class ApiManager {

    private static volatile ApiManager instance = null;

    private CpcApi dealApi = RetrofitFactory.getInstance().createService(UrlConstants.apiBaseUrl, CpcApi.class);
    private ImageUploadApi uploadApi = MultipartRetrofitFactory.getInstance().createService(UrlConstants.apiBaseUrl, null, ImageUploadApi.class);
    private HttpClientManager.HttpClientBuilder httpClient = HttpClientManager.builder().withContext(BaseApplication.getInstance());
    private ServerTimeApi statusApi = StatusRetrofitFactory.getInstance().createService("http://status.example", ServerTimeApi.class);
    private OAuthApi oauthApi = RetrofitFactory.getInstance().createService(UrlConstants.webBaseUrl, OAuthApi.class);

    /**
     * Double-checked locking: the volatile field lets other threads see the fully constructed
     * instance before they skip the lock.
     */
    public static ApiManager getInstance() {
        if (null == instance) {
            synchronized (ApiManager.class) {
                if (null == instance) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    public CpcApi getDealApi() {
        return dealApi;
    }

    public ImageUploadApi getUploadApi() {
        return uploadApi;
    }

    public HttpClientManager.HttpClientBuilder getHttpClient() {
        return httpClient;
    }

    public Observable<DealListMain> getDealsByUrl(int page, String urlName, String pid) {
        return dealApi.getDeals(urlName, page, pid, 1, 10);
    }

    public Observable<DealListMain> getSecDealsByUrl(int page, String urlName, String pid) {
        return dealApi.getSecDeals(urlName, page, pid, 1, 10);
    }

    public ServerTimeApi getStatusApi() {
        return statusApi;
    }

    public OAuthApi getOauthApi() {
        return oauthApi;
    }
}
