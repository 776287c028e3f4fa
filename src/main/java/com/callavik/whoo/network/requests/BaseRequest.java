/*
 * Holds the two fields every request shares, which Gson writes under "c" and "m": a method name
 * passed in by each subclass and a call ID drawn when the object is built.
 */
package com.callavik.whoo.network.requests;

import com.google.gson.annotations.SerializedName;

import java.util.Random;

public abstract class BaseRequest {
    private static final Random random = new Random();

    @SerializedName("c")
    public final String callID;

    @SerializedName("m")
    public final String methodName;

    public BaseRequest(final String name) {
        // The ID is a random signed long written in decimal, so it may begin with a minus sign.
        callID = Long.toString(random.nextLong());
        methodName = name;
    }

    public String toString() {
        return "BaseRequest{" +
                "callID='" + callID + '\'' +
                ", methodName='" + methodName + '\'' +
                '}';
    }
}
