/*
 * Gson model that adds the JSON "email" value to the inherited friend fields and exposes it
 * read-only.
 */
package com.callavik.whoo.model.facebook;

import com.google.gson.annotations.SerializedName;

public class FriendUserData extends BaseFriendData {

    @SerializedName("email")
    private String email;

    public FriendUserData() {
        super();
    }

    public String getEmail() {
        return email;
    }
}
