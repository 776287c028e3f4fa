/*
 * Request for the "joined_friends" method. It also sends a "v" field fixed at "1.0", which none of
 * the other requests here do, next to an empty-object "p" payload.
 */
package com.callavik.whoo.network.requests;

import com.google.gson.annotations.SerializedName;

//    {c:"wuHStWYt8ep",m:"joined_friends",v:"1.0",p:{}}
public class JoinedFriendsRequest extends BaseRequest {

    private static final String METHOD_NAME = "joined_friends";

    @SerializedName("v") protected String version = "1.0";
    @SerializedName("p") protected Object p = new Object();

    public JoinedFriendsRequest() {
        super(METHOD_NAME);
    } 
}
