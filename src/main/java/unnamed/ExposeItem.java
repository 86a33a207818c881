/*
 * Captures one exposure of a list item: its exposure id, zid, 1-based position and timestamp, plus
 * page context copied from an ExposeBean. toString renders it as the small JSON object that
 * ExposeSender joins into its deals array. ExposeSender reads the URL-level fields (pos_type,
 * pos_value, refer and others) directly, from the first item of a batch only.
 */
package unnamed;

import com.garlavik.cd.statistic.expose.ExposeBean;

import java.util.Date;

public class ExposeItem
{
    int index;
    String exposeId;
    String zid;
    String sourceType;
    String listVersion;
    long time;
    String sourceTag;
    String pageTag;
    String posType;
    String posValue;
    String refer;
    String scheme;
    String itemAttributeId;
    String staticKeyId;

    public ExposeItem(final String listVersion, final ExposeBean exposeData, final String exposeId, final String zid, final int index) {
        this.sourceTag = "";
        this.pageTag = "";
        this.zid = "";
        this.scheme = "";
        this.itemAttributeId = "";
        this.staticKeyId = "";
        this.listVersion = listVersion;
        // Stored 1-based: a position of 0 is sent as n = 1.
        this.index = index + 1;
        this.time = new Date().getTime();
        this.exposeId = exposeId;
        this.zid = zid;
        this.sourceType = "kujia";
        // With a null bean, posType, posValue and refer stay null; toString maps the first two to
        // empty strings, but ExposeSender reads them as they are.
        if (exposeData != null) {
            if (!CommonUtil.isNullText(exposeData.sourceTag)) {
                this.sourceTag = exposeData.sourceTag;
            }
            if (!CommonUtil.isNullText(exposeData.pageTag)) {
                this.pageTag = exposeData.pageTag;
            }
            if (!CommonUtil.isNullText(exposeData.posType)) {
                this.posType = exposeData.posType;
            } else {
                this.posType = "";
            }

            if (!CommonUtil.isNullText(exposeData.posValue)) {
                this.posValue = exposeData.posValue;
            } else {
                this.posValue = "";
            }

            if (!CommonUtil.isNullText(exposeData.refer)) {
                this.refer = exposeData.refer;
            } else {
                this.refer = "";
            }

        }
    }

    public static String nullToEmpty(final String src) {
        if (src == null) {
            return "";
        }
        return src;
    }

    @Override
    public String toString() {
        // Only posType and posValue go through ParamJsonUtils.escape; the other values are
        // inserted as they are, a null zid prints as null, and index and time are written as
        // quoted strings.
        return "{\"id\":\"" + nullToEmpty(this.exposeId) + "\",\"zid\":\"" + this.zid + "\",\"n\":\"" + this.index + "\",\"pos_type\":\"" + ParamJsonUtils.escape(nullToEmpty(this.posType)) + "\",\"pos_value\":\"" + ParamJsonUtils.escape(nullToEmpty(this.posValue)) + "\",\"time\":\"" + this.time + "\",\"sourcetype\":\"" + this.sourceType + "\"}";
    }
}
