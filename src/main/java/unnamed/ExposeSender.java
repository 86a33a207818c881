/*
 * Turns a batch of ExposeItems into one GET request. Common fields (device id, uid when logged in,
 * platform, version, channel, app flavor) come from ExposeRequestParams.create. Page fields such
 * as pos_type, refer and listversion are taken from the first item only, and the JSON of each
 * non-null item is joined into a deals array. QueryKeys assembles the query and ExposeHttpManager
 * fetches it; the response body is only logged. Nothing is sent while UploadSwitch.uploadDisabled
 * is set.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class ExposeSender
{
    private static String uploadUrl;

    public static void setUploadUrl(final String uploadUrl) {
        ExposeSender.uploadUrl = uploadUrl;
    }

    /**
     * A null or empty stored URL is replaced by UrlConfig.bgGifUrl and kept for later calls.
     */
    public static String getUploadUrl() {
        if (TextUtils.isEmpty(ExposeSender.uploadUrl)) {
            ExposeSender.uploadUrl = UrlConfig.bgGifUrl;
        }
        return ExposeSender.uploadUrl;
    }

    public static void sendBatch(final List<ExposeItem> exposeItems) {
        if (UploadSwitch.uploadDisabled) {
            return;
        }
        // An empty batch sends nothing.
        if (exposeItems.size() == 0) {
            return;
        }
        final ExposeRequestParams params = ExposeRequestParams.create();
        final String ur = ExposeRequestParams.buildUrl(params, exposeItems, getUploadUrl());
        if (Logger.isDebugEnabled()) {
            Logger.logDebug("zoz", "sendExpose getUrlString=" + ur);
        }
        // Unlike AnalyzeUploader, no subscribeOn or observeOn is set here; errors are only logged
        // and the items are not sent again.
        ExposeHttpManager.getInstance().getApi().fetch(ur).subscribe(new Subscriber() {
            public void onCompleted() {
            }

            public void onError(final Throwable e) {
                Logger.logWarn("zoz", "sendExpose error=" + e);
            }

            public void onNext(final Object o) {
                this.handleResponse((ResponseBody)o);
            }

            public void handleResponse(final ResponseBody result) {
                Logger.logDebug("zoz", "sendExpose success");
            }
        });
    }

    /**
     * Holds the common query values; each field starts as an empty string except source, which
     * takes AppConfig.appFlavor.
     */
    static class ExposeRequestParams {
        private String deviceId;
        private String uid;
        private Object fromSource;
        private String platform;
        private String version;
        private String channel;
        private Object reservedG;
        private String reservedH;
        private Object reservedI;
        private String reservedJ;
        private String reservedK;
        private String reservedL;
        private String reservedM;
        private String reservedN;
        private String reservedO;
        private String source;

        public ExposeRequestParams() {
            this.deviceId = "";
            this.uid = "";
            this.fromSource = "";
            this.platform = "";
            this.version = "";
            this.channel = "";
            this.reservedG = "";
            this.reservedH = "";
            this.reservedI = "";
            this.reservedJ = "";
            this.reservedK = "";
            this.reservedL = "";
            this.reservedM = "";
            this.reservedN = "";
            this.reservedO = "";
            this.source = AppConfig.appFlavor;
        }

        public static ExposeRequestParams create() {
            final ExposeRequestParams params = new ExposeRequestParams();
            params.deviceId = DeviceIds.getImei();
            // uid stays empty for a logged-out user or when there is no base user.
            if (SessionManager.getInstance().isLogin() && SessionManager.getInstance().getBaseUser() != null) {
                params.uid = SessionManager.getInstance().getBaseUser().getId();
            }
            // fromsource holds the Integer 6, which appendQuery turns into text with toString.
            params.fromSource = 6;
            params.platform = "android";
            params.version = SystemUtil.getAppVersionName(BaseApplication.getInstance());
            params.channel = ChannelUtil.getChannel(BaseApplication.getInstance());
            params.reservedK = "";
            return params;
        }

        public static String buildUrl(final ExposeRequestParams params, final List<ExposeItem> exposeItems, final String baseUrl) {
            final QueryKeys queryKeys = new QueryKeys();
            queryKeys.put("uid", params.uid);
            queryKeys.put("deviceId", params.deviceId);
            queryKeys.put("fromsource", params.fromSource);
            queryKeys.put("platform", params.platform);
            queryKeys.put("version", params.version);
            queryKeys.put("channel", params.channel);
            // Page-level fields come from the first item only, so a batch from several pages
            // reports the first item's context; a null first item gives an empty string as the
            // URL.
            final ExposeItem exposeItem = exposeItems.get(0);
            if (exposeItem == null) {
                return "";
            }
            queryKeys.put("source", params.source);
            queryKeys.put("pid", SessionManager.getInstance().getPid());
            queryKeys.put("pos_type", exposeItem.posType);
            queryKeys.put("pos_value", exposeItem.posValue);
            queryKeys.put("refer", exposeItem.refer);
            queryKeys.put("iaid", exposeItem.itemAttributeId);
            queryKeys.put("skid", exposeItem.staticKeyId);
            queryKeys.put("listversion", exposeItem.listVersion);
            final StringBuffer sb = new StringBuffer();
            sb.append("[");
            for (final ExposeItem item : exposeItems) {
                if (item != null) {
                    sb.append(item.toString()).append(",");
                }
            }
            // The first item is known to be non-null, so at least one trailing comma exists to
            // remove; two items give [{...},{...}].
            sb.deleteCharAt(sb.length() - 1);
            sb.append("]");
            queryKeys.put("deals", sb.toString());
            // appendQuery URI-encodes each value, so the deals JSON travels as one encoded
            // parameter.
            return queryKeys.appendQuery(baseUrl);
        }
    }
}
