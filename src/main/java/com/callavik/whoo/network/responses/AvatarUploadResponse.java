/*
 * Holds the reply to an avatar upload as Gson maps it from JSON: the stored file's id, URL, MIME
 * type and uid, all in public mutable fields.
 */
package com.callavik.whoo.network.responses;

import com.google.gson.annotations.SerializedName;

public class AvatarUploadResponse {

    /**
     * Gson fills each field from the JSON key named in its annotation, and a missing key leaves
     * the field null.
     */
    @SerializedName("id")
    public String fileID;

    @SerializedName("url")
    public String fileUrl;

    @SerializedName("mimetype")
    public String mimeType;

    @SerializedName("uid")
    public String uid;


    @Override
    public String toString() {
        return "AvatarUploadResponse{" +
                "fileID='" + fileID + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", mimetype='" + mimeType + '\'' +
                ", uid='" + uid + '\'' +
                '}';
    }

}
