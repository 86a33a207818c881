package unnamed;

/**
 * Services of the status (server time) host, on the shared client.
 */
public class StatusRetrofitFactory {
    private static final StatusRetrofitFactory instance = new StatusRetrofitFactory();

    public static StatusRetrofitFactory getInstance() {
        return instance;
    }

    public <T> T createService(String baseUrl, Class<T> service) {
        return RetrofitFactory.getInstance().createService(baseUrl, service);
    }
}
