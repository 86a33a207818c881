package unnamed;

/**
 * Holds the ExposeApi on the app's shared HTTP client. Callers pass whole URLs (the list
 * exposure hits), so the base URL only satisfies Retrofit.
 */
public class ExposeHttpManager {
    private static ExposeHttpManager instance;
    private final ExposeApi api = RetrofitFactory.getInstance().createService(UrlConfig.mainUrl, ExposeApi.class);

    public static synchronized ExposeHttpManager getInstance() {
        if (instance == null) {
            instance = new ExposeHttpManager();
        }
        return instance;
    }

    public ExposeApi getApi() {
        return api;
    }
}
