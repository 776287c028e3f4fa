/*
 * Holds the logout reply: a status string and two flags, read from remove_device_token and
 * remove_from_cache, that say whether to drop the device token and the cached data.
 */
package com.callavik.whoo.network.responses;

import com.google.gson.annotations.SerializedName;

public class LogOutResponse {

    @SerializedName("status")
    protected String status;

    @SerializedName("remove_device_token")
    protected boolean removeDeviceToken;

    @SerializedName("remove_from_cache")
    protected boolean removeFromCache;

    /**
     * This field has no getter, so only toString reads the value.
     */
    @SerializedName("t")
    protected int t;

    public String getStatus() {
        return status;
    }

    public boolean isRemoveDeviceToken() {
        return removeDeviceToken;
    }

    public boolean isRemoveFromCache() {
        return removeFromCache;
    }

    @Override
    public String toString() {
        return "LogOutResponse{" +
                "status='" + status + '\'' +
                ", removeDeviceToken=" + removeDeviceToken +
                ", removeFromCache=" + removeFromCache +
                ", t=" + t +
                '}';
    }

}
