/*
 * Holds an uploaded media file's id, URL, MIME type and uid as Gson parses them, using the same
 * keys as the avatar upload reply but with protected fields behind getters.
 */
package com.callavik.whoo.network.responses;

import com.google.gson.annotations.SerializedName;

public class MediaUploadResponse {

    @SerializedName("id")
    protected String id;

    @SerializedName("url")
    protected String url;

    /**
     * Filled from the lowercase key mimetype, and a missing key leaves it null.
     */
    @SerializedName("mimetype")
    protected String mimeType;

    @SerializedName("uid")
    protected String uid;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return "MediaUploadResponse{" +
                "id='" + id + '\'' +
                ", url='" + url + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", uid='" + uid + '\'' +
                '}';
    }
}
