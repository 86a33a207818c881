/*
 * Fetches a resource over HTTP with OkHttp and hands back its body as a wrapped input stream. The
 * URL, headers and cache key come from a RequestSource. loadStream() records the call and response
 * body, cancel() can abort that call, and cleanup() closes the stream and body afterwards.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpFetcher implements DataFetcher {
    private final RequestSource requestSource;
    private final Call.Factory callFactory;
    /**
     * Volatile so that cancel(), possibly called from another thread, sees the call set by
     * loadStream().
     */
    private volatile Call call;
    private InputStream stream;
    private ResponseBody responseBody;

    @Override
    public Object loadData(FetchRequest request) throws Exception {
        return loadStream(request);
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
    }

    @Override
    public String getId() {
        return requestSource.getCacheKey();
    }

    @Override
    public void cancel() {
        // Read once into a local variable so the null check and the cancel act on the same call.
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    public OkHttpFetcher(Call.Factory client, RequestSource url) {
        this.callFactory = client;
        this.requestSource = url;
    }

    public InputStream loadStream(FetchRequest request) throws Exception {
        Request.Builder requestBuilder = new Request.Builder()
                .url(requestSource.getUrl());
        for (Map.Entry<String, String> headerEntry : requestSource.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }
        Request okRequest = requestBuilder.build();
        call = callFactory.newCall(okRequest);
        Response response = call.execute();
        // The body is stored before the status check, so cleanup() can still close it when a
        // failed response throws.
        responseBody = response.body();
        if (!response.isSuccessful()) {
            throw new IOException("Request failed with code: " + response.code());
        }

        long contentLength = responseBody.contentLength();
        // The stream is wrapped together with the declared content length, which OkHttp reports as
        // -1 when it is unknown.
        stream = StreamWrapper.wrap(responseBody.byteStream(), contentLength);
        return stream;
    }
}
