/*
 * Holds the outcome of guessing a user: whether the user was discovered, the tries count, and the
 * name and avatar taken from the nickname and avatar keys, all read through getters.
 */
package com.callavik.whoo.network.responses;

import com.google.gson.annotations.SerializedName;

public class GuessUserResponse {


    @SerializedName("discovered")
    protected boolean discovered;

    @SerializedName("tries")
    protected int tries;

    /**
     * The field name differs from its key: the JSON nickname lands in realName and is returned by
     * getRealName.
     */
    @SerializedName("nickname")
    protected String realName;

    @SerializedName("avatar")
    protected String avatar;

    public boolean isDiscovered() {
        return discovered;
    }

    public int getTries() {
        return tries;
    }

    public String getRealName() {
        return realName;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public String toString() {
        return "GuessUserResponse{" +
                "discovered=" + discovered +
                ", tries=" + tries +
                ", realName='" + realName + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }

}
