/*
 * OkHttp interceptor that rejects non-successful responses and wraps successful bodies so that
 * each read reports running byte totals to a ProgressListener. Counting happens only as the caller
 * reads the body, so progress calls arrive on the reading thread.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressInterceptor implements Interceptor {

    private ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);
        // The failed response is closed before throwing so its resources are released; callers get
        // an IOException instead of an error body.
        if (!originalResponse.isSuccessful()) {
            originalResponse.close();
            throw new IOException("originalResponse not success");
        }
        return originalResponse
            .newBuilder()
            .body(new ProgressResponseBody(originalResponse.body(), this.listener))
            .build();
    }

    static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody responseBody;
        private final ProgressListener progressListener;
        private BufferedSource bufferedSource;

        public ProgressResponseBody(ResponseBody responseBody,
                                    ProgressListener progressListener) {
            this.responseBody = responseBody;
            this.progressListener = progressListener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and cached, so repeated source calls share one stream and one byte
            // counter.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source wrapSource(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // End of stream returns -1, which adds nothing. With contentLength 1000 and
                    // reads of 400, 600 and then -1, the listener gets (400,1000,false),
                    // (1000,1000,false) and (1000,1000,true).
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    if (progressListener != null) {
                        // contentLength is passed on as the body reports it, which can be -1 when
                        // the length is unknown.
                        progressListener.onProgress(totalBytesRead, responseBody.contentLength(),
                            bytesRead == -1);
                    }
                    return bytesRead;
                }
            };
        }
    }

    public interface ProgressListener {
        void onProgress(long bytesRead, long contentLength, boolean done);
    }

}
