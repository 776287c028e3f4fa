/*
 * Holds the reply to a reveal request: a discovered flag, the tries, paid and total counts, a
 * refresh value, next_update as text, and the nickname and avatar, all read through getters.
 */
package com.callavik.whoo.network.responses;

import com.google.gson.annotations.SerializedName;

public class RevealToUserResponse {


    @SerializedName("discovered")
    protected boolean discovered;

    @SerializedName("tries")
    protected int tries;

    /**
     * Read as an int here, unlike the float refresh in the guesses types, so a fractional JSON
     * value such as 1.5 fails to parse.
     */
    @SerializedName("refresh")
    protected int refresh;

    @SerializedName("paid")
    protected int paid;

    /**
     * Kept as the raw string from the JSON, the same way GetGuessesResponse keeps it.
     */
    @SerializedName("next_update")
    protected String nextUpdate;

    @SerializedName("total")
    protected int total;

    @SerializedName("nickname")
    protected String nickname;

    @SerializedName("avatar")
    protected String avatar;


    public boolean isDiscovered() {
        return discovered;
    }

    public int getRefresh() {
        return refresh;
    }

    public int getTries() {
        return tries;
    }

    public int getPaid() {
        return paid;
    }

    public String getNextUpdate() {
        return nextUpdate;
    }

    public int getTotal() {
        return total;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public String toString() {
        return "RevealToUserResponse{" +
                "discovered=" + discovered +
                ", refresh=" + refresh +
                ", tries=" + tries +
                ", paid=" + paid +
                ", nextUpdate='" + nextUpdate + '\'' +
                ", total=" + total +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }

}
