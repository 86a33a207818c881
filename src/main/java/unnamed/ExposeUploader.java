/*
 * Collects ExposeBean page events and sends them as one encrypted payload. addExpose and flush
 * hand their work to a single-thread executor, so list changes and message posts keep call order.
 * A HandlerThread's handler then calls send, either at once (message 0) or after intervalMs
 * (message 1). send builds JSON from the session's userinfo and every queued bean as a visitinfo
 * array, then clears the list. It URL-encodes and hex-encrypts the JSON and fetches it through
 * AnalyzeHttpManager with ExposeTracker.getUid() as the base URL.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.garlavik.cd.statistic.expose.ExposeBean;
import com.garlavik.cd.usercenter.pojo.BaseUser;
import com.garlavik.cd.usercenter.pojo.UserInfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.schedulers.Schedulers;

public class ExposeUploader {
    private List<ExposeBean> exposeBeans;
    private ExecutorService executor;
    private Handler handler;
    private ErrorListener errorListener;
    public static int batchSize = 20;
    public static int intervalMs = 5 * 60 * 1000;

    public void addExpose(final ExposeBean exposeBean) {
        // A waiting delayed send is cancelled and the task below schedules a new one, so the
        // five-minute delay restarts with each new bean.
        this.handler.removeMessages(1);
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (ExposeUploader.this.exposeBeans) {
                    ExposeUploader.this.exposeBeans.add(exposeBean);
                }
                // At batchSize (20) beans the send is immediate; below that a delayed message 1 is
                // queued.
                if (ExposeUploader.this.exposeBeans.size() >= ExposeUploader.batchSize) {
                    ExposeUploader.this.handler.sendEmptyMessage(0);
                } else {
                    ExposeUploader.this.handler.sendEmptyMessageDelayed(1, ExposeUploader.intervalMs);
                }
            }
        });
    }

    public void flush() {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                ExposeUploader.this.handler.sendEmptyMessage(0);
            }
        });
    }

    private void send() {
        if (UploadSwitch.uploadDisabled) {
            return;
        }
        if (this.exposeBeans.size() == 0) {
            return;
        }
        try {
            String data;
            synchronized (this.exposeBeans) {
                data = this.buildPayload();
            }
            if (Logger.isDebugEnabled()) {
                Logger.logDebug("\u6253\u70b9 userinfo\uff1a" + data.toString());
            }
            // The JSON is URL-encoded as UTF-8 first and then encrypted to hex with a fixed key
            // string, so reversing it means decrypting and then URL-decoding.
            data = URLEncoder.encode(data, "UTF-8");
            data = CryptoUtils.encryptToHex(data, "ENCRYPTION_KEY_PLACEHOLDER");
            final ParamBuilder paramBuilder = new ParamBuilder();
            // header is the fixed text pageseq here, where AnalyzeUploader sends a device id.
            paramBuilder.addParam("header", "pageseq");
            paramBuilder.addParam("data", data);
            final String build = ParamBuilder.buildUrl(paramBuilder.getParams(), ExposeTracker.getUid());
            if (Logger.isDebugEnabled()) {
                Logger.logDebug("zoz", "AnalyzeHttpManager url = " + build);
            }
            // Subscribed with the immediate scheduler and no callbacks, so the response is
            // discarded.
            AnalyzeHttpManager.getInstance().getApi().fetch(build).subscribeOn(Schedulers.immediate()).subscribe();
        } catch (Exception ex) {
            if (this.errorListener != null) {
                this.errorListener.onError(ex);
            }
        }
    }

    private String buildPayload() {
        final StringBuffer sb = new StringBuffer("{");
        final UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        // When logged in but userinfo has no userId, it is filled from the base user's id before
        // being written.
        if (SessionManager.getInstance().getBaseUser().isLogin() && userInfo != null && TextUtils.isEmpty(userInfo.userId)) {
            final BaseUser baseUser = SessionManager.getInstance().getBaseUser();
            if (baseUser != null && !TextUtils.isEmpty(baseUser.getId())) {
                userInfo.userId = baseUser.getId();
            }
        }
        if (userInfo != null) {
            sb.append("\"").append("userinfo").append("\":");
            sb.append(userInfo.toJsonString());
        }
        sb.append(",\"").append("visitinfo").append("\":[");
        for (final ExposeBean expose : this.exposeBeans) {
            sb.append(expose.toJsonString()).append(",");
        }
        // The trailing comma is removed only when beans were written, so an empty list gives [].
        if (this.exposeBeans.size() != 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        // Clearing here, inside send's lock, means the beans are gone even if the request later
        // fails.
        this.exposeBeans.clear();
        return sb.append("}").toString();
    }

    protected ExposeUploader() {
        this.exposeBeans = new ArrayList<ExposeBean>();
        this.executor = Executors.newSingleThreadExecutor();
        // Daemon HandlerThread; each send runs on it, in message order.
        final HandlerThread thread = new HandlerThread("_shop_analyticexpose");
        thread.setDaemon(true);
        thread.start();
        this.handler = new Handler(thread.getLooper()) {
            // Message 0 cancels any waiting delayed send and falls through into case 1, so both
            // messages end in send.
            public void handleMessage(final Message msg) {
                switch (msg.what) {
                    case 0: {
                        this.removeMessages(1);
                    }
                    case 1: {
                        ExposeUploader.this.send();
                        break;
                    }
                }
            }
        };
    }

    public interface ErrorListener {
        void onError(final Exception p0);
    }
}
