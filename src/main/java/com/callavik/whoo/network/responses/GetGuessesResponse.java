/*
 * Holds a guess status that Gson reads from four keys: the tries and total counts, next_update
 * kept as raw text, and a float refresh value. Each field is read through a getter.
 */
package com.callavik.whoo.network.responses;

import com.google.gson.annotations.SerializedName;

public class GetGuessesResponse {

    @SerializedName("tries")
    protected int tries;

    @SerializedName("total")
    protected int total;

    @SerializedName("next_update")
    protected String nextUpdate;

    @SerializedName("refresh")
    protected float refresh;


    public int getTries() {
        return tries;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Returns next_update as the string the server sent, without any date parsing, and returns
     * null when the key is absent.
     */
    public String getNextUpdate() {
        return nextUpdate;
    }

    public float getRefresh() {
        return refresh;
    }


    @Override
    public String toString() {
        return "GetGuessesResponse{" +
                "tries=" + tries +
                ", total=" + total +
                ", nextUpdate='" + nextUpdate + '\'' +
                ", refresh=" + refresh +
                '}';
    }

}
