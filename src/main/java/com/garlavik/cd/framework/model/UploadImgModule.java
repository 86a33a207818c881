package com.garlavik.cd.framework.model;

import com.google.gson.JsonObject;

/**
 * Collects the answers of one multi-picture upload: uploadCount pictures, uploadCurrent answered
 * so far; getData is the JSON handed back to the page once all have answered.
 */
public class UploadImgModule {
    public int uploadCount;
    public int uploadCurrent;
    private final StringBuilder imageUrls = new StringBuilder();
    private String imgmark = "";
    private String msg = "";
    private int code;

    public UploadImgModule(String[] imgmarks) {
        uploadCount = imgmarks.length;
    }

    /**
     * Adds one answer: its URL (empty on a failure), a message, its code (0 ok, 1 failed) and the
     * marks of the pictures uploaded. One failed picture makes the whole upload's code 1.
     */
    public void setData(String imageUrl, String msg, int code, String imgmark) {
        if (imageUrls.length() > 0) {
            imageUrls.append('|');
        }
        imageUrls.append(imageUrl == null ? "" : imageUrl);
        this.msg = msg;
        this.code = Math.max(this.code, code);
        this.imgmark = imgmark;
    }

    public String getData() {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        json.addProperty("imgmark", imgmark);
        json.addProperty("image_url", imageUrls.toString());
        return json.toString();
    }
}
