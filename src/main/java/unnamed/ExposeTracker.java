/*
 * Static entry point for page-flow events. Each event bean gets a click sequence number, is queued
 * on the shared ExposeUploader and then flushed. Its page fields are then rotated into currentBean
 * while currentBean's old values move to lastBean. The counter goes up only for beans whose
 * visit_type is " page_exchange" with its leading space, which trackPageExchange supplies. The
 * push and page-exchange variants fill lastPostType from currentBean first, so the order of calls
 * decides which earlier page is recorded.
 */
package unnamed;

import android.text.TextUtils;

import com.garlavik.cd.statistic.expose.ExposeBean;

public class ExposeTracker {
    private static ExposeUploader uploader;
    /**
     * Counter kept since class load; each bean's clickseq is stamped with it as text.
     */
    private static long clickSeq;
    private static ExposeBean currentBean;
    private static ExposeBean lastBean;
    private static String uid;
    public static boolean enabled = false;

    public static void setUid(final String uid) {
        ExposeTracker.uid = uid;
    }

    public static String getUid() {
        // An empty uid is replaced by UrlConfig.reportLogUrl, and ExposeUploader uses this value
        // as the base URL of its requests.
        if (TextUtils.isEmpty(ExposeTracker.uid)) {
            ExposeTracker.uid = UrlConfig.reportLogUrl;
        }
        return ExposeTracker.uid;
    }

    public static void onEventBase(final ExposeBean data) {
        onEventBase(data, false);
    }

    private static void onEventBase(final ExposeBean data, final boolean keepSeq) {
        if (data != null) {
            // The comparison includes the leading space that trackPageExchange passes; a plain
            // page_exchange does not count.
            if (!StringUtil.isNullString(data.visit_type) && data.visit_type.equals(" page_exchange")) {
                ++ExposeTracker.clickSeq;
            }
            // keepSeq is true only when onEventH5 has already derived clickseq from the bean's own
            // value.
            if (!keepSeq) {
                data.clickseq = ExposeTracker.clickSeq + "";
            }
            // The add and the flush both pass through the uploader's single-thread executor, so
            // the bean is queued before the immediate send is posted.
            ExposeTracker.uploader.addExpose(data);
            // Rotating after the upload makes this event the currentBean that the next event's
            // lastPostType or push type is read from.
            rotateBeans(data);
            flushUploader();
            if (Logger.isDebugEnabled()) {
                Logger.logDebug("ExposeManager", "\u9875\u9762\u6d41\u8f6c\u65e5\u5fd7 " + data.toString());
            }
        }
    }

    public static void onEventPushScheme(final ExposeBean data) {
        if (data != null) {
            try {
                // Derived from the previous event's scheme or push id, before this bean replaces
                // currentBean.
                data.lastPostType = buildPushType();
                onEventBase(data);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }

    public static void onEvent(final ExposeBean data) {
        if (data != null) {
            try {
                onEventBase(data);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }

    public static void onEventH5(final ExposeBean h5Data) {
        try {
            if (h5Data != null) {
                // An H5 bean with its own numeric clickseq gets the native counter added: counter
                // 7 plus H5 value 3 gives "10"; a non-numeric value is reported and left
                // unchanged.
                final boolean ownSeq = !StringUtil.isNullString(h5Data.clickseq);
                if (ownSeq) {
                    try {
                        h5Data.clickseq = ExposeTracker.clickSeq + Long.parseLong(h5Data.clickseq) + "";
                    } catch (Exception ex2) {
                        ErrorReporter.report(ex2);
                    }
                } else {
                    // Without its own value the bean takes the native counter, e.g. "7".
                    h5Data.clickseq = ExposeTracker.clickSeq + "";
                }
                // Passing ownSeq keeps the summed value; otherwise onEventBase stamps clickseq
                // again after any increment.
                onEventBase(h5Data, ownSeq);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public static void onPageExchange(final ExposeBean data) {
        if (data != null) {
            try {
                // The previous event's posType is recorded as the page this exchange came from.
                data.lastPostType = getLastPostType();
                onEventBase(data);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }

    public static void flushUploader() {
        ExposeTracker.uploader.flush();
    }

    /**
     * Two-step copy: lastBean receives currentBean's fields first, then currentBean takes data's,
     * so lastBean holds the event before the latest. Fields are copied rather than the bean
     * reference, so data itself is never stored.
     */
    public static void rotateBeans(final ExposeBean data) {
        ExposeTracker.lastBean.posType = ExposeTracker.currentBean.posType;
        ExposeTracker.lastBean.posValue = ExposeTracker.currentBean.posValue;
        ExposeTracker.lastBean.modelname = ExposeTracker.currentBean.modelname;
        ExposeTracker.lastBean.modelItemIndex = ExposeTracker.currentBean.modelItemIndex;
        ExposeTracker.lastBean.modelId = ExposeTracker.currentBean.modelId;
        ExposeTracker.lastBean.modelIndex = ExposeTracker.currentBean.modelIndex;
        ExposeTracker.lastBean.sourcetype = ExposeTracker.currentBean.sourcetype;
        ExposeTracker.lastBean.lastPostType = ExposeTracker.currentBean.lastPostType;
        ExposeTracker.lastBean.list_version = ExposeTracker.currentBean.list_version;
        ExposeTracker.lastBean.clickseq = ExposeTracker.currentBean.clickseq;
        ExposeTracker.lastBean.static_key_id = ExposeTracker.currentBean.static_key_id;
        ExposeTracker.lastBean.item_attribute_id = ExposeTracker.currentBean.item_attribute_id;
        ExposeTracker.lastBean.visit_type = ExposeTracker.currentBean.visit_type;
        ExposeTracker.lastBean.scheme = ExposeTracker.currentBean.scheme;
        ExposeTracker.lastBean.pushId = ExposeTracker.currentBean.pushId;
        ExposeTracker.currentBean.posType = data.posType;
        ExposeTracker.currentBean.posValue = data.posValue;
        ExposeTracker.currentBean.modelname = data.modelname;
        ExposeTracker.currentBean.modelItemIndex = data.modelItemIndex;
        ExposeTracker.currentBean.modelId = data.modelId;
        ExposeTracker.currentBean.modelIndex = data.modelIndex;
        ExposeTracker.currentBean.sourcetype = data.sourcetype;
        ExposeTracker.currentBean.lastPostType = data.lastPostType;
        ExposeTracker.currentBean.list_version = data.list_version;
        ExposeTracker.currentBean.clickseq = data.clickseq;
        ExposeTracker.currentBean.static_key_id = data.static_key_id;
        ExposeTracker.currentBean.item_attribute_id = data.item_attribute_id;
        // An empty visit_type keeps the previous one, while every other field is overwritten, even
        // with null.
        if (!TextUtils.isEmpty(data.visit_type)) {
            ExposeTracker.currentBean.visit_type = data.visit_type;
        }
        ExposeTracker.currentBean.scheme = data.scheme;
        ExposeTracker.currentBean.pushId = data.pushId;
    }

    public static String getLastPostType() {
        return ExposeTracker.currentBean.posType;
    }

    /**
     * Scheme wins over push id: scheme "x" gives scheme_x, push id "5" gives push_5, and with
     * neither set the result is empty.
     */
    public static String buildPushType() {
        String pushType = "";
        if (!StringUtil.isNullString(ExposeTracker.currentBean.scheme)) {
            pushType = "scheme_" + ExposeTracker.currentBean.scheme;
        } else if (!StringUtil.isNullString(ExposeTracker.currentBean.pushId)) {
            pushType = "push_" + ExposeTracker.currentBean.pushId;
        }
        return pushType;
    }

    public static ExposeBean getCurrentBean() {
        return ExposeTracker.currentBean;
    }

    /**
     * Page-view and page-exchange (tap that leaves the page) records.
     */
    public static void trackPageView(String posType, String posValue, String modelName, int itemIndex, String modelId, int modelIndex) {
        ExposeTracker.onEvent(AppHelper.buildExposeBean(posType, posValue, modelName, itemIndex, modelId, modelIndex, "page_view"));
    }

    public static void trackPageExchange(String posType, String posValue, String modelName, int itemIndex, String modelId, int modelIndex) {
        // The leading space in the visit type makes onEventBase count this as a page exchange and
        // increment clickSeq.
        ExposeTracker.onPageExchange(AppHelper.buildExposeBean(posType, posValue, modelName, itemIndex, modelId, modelIndex, " page_exchange"));
    }

    static {
        // The uploader and both beans exist before any static method runs, so rotateBeans always
        // has non-null beans to copy between.
        ExposeTracker.uploader = new ExposeUploader();
        ExposeTracker.clickSeq = 0L;
        ExposeTracker.currentBean = new ExposeBean();
        ExposeTracker.lastBean = new ExposeBean();
    }
}
