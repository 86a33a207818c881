package unnamed;

/**
 * Holds the AnalyzeApi on the app's shared HTTP client. Callers pass whole URLs (the page-flow
 * report and the keyed event log), so the base URL only satisfies Retrofit.
 */
public class AnalyzeHttpManager {
    private static AnalyzeHttpManager instance;
    private final AnalyzeApi api = RetrofitFactory.getInstance().createService(UrlConfig.mainUrl, AnalyzeApi.class);

    public static synchronized AnalyzeHttpManager getInstance() {
        if (instance == null) {
            instance = new AnalyzeHttpManager();
        }
        return instance;
    }

    public AnalyzeApi getApi() {
        return api;
    }
}
