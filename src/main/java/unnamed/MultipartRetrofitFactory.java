package unnamed;

import okhttp3.Interceptor;

/**
 * Upload services: the shared client, plus an extra interceptor when one is given.
 */
public class MultipartRetrofitFactory {
    private static final MultipartRetrofitFactory instance = new MultipartRetrofitFactory();

    public static MultipartRetrofitFactory getInstance() {
        return instance;
    }

    public <T> T createService(String baseUrl, Interceptor interceptor, Class<T> service) {
        RetrofitFactory factory = RetrofitFactory.getInstance();
        return factory.createService(baseUrl, interceptor == null ? factory.getOkHttpClient()
                : factory.getOkHttpClient().newBuilder().addInterceptor(interceptor).build(), service);
    }
}
