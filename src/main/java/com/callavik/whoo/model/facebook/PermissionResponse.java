/*
 * Gson model of a permissions reply: a "data" list of permission and status pairs. It can check
 * whether every listed permission has the status string "granted".
 */
package com.callavik.whoo.model.facebook;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PermissionResponse {

    @SerializedName("data")
    public ArrayList<Permission> data;

    public PermissionResponse() {
        // Starts with an empty list so the object is usable before or without deserialization.
        data = new ArrayList<>();
    }

    public boolean areAllGranted() {

        boolean allGranted = true;

        for (Permission p : data) {
            // An empty list yields true because the loop never runs; a single non-granted entry
            // makes the result false for good.
            allGranted = allGranted && p.isGranted();
        }

        return allGranted;
    }

    public static final class Permission {

        private static final String GRANTED = "granted";

        @SerializedName("permission")
        public String permission;

        @SerializedName("status")
        public String status;

        public boolean isGranted() {
            // The comparison is case-sensitive and tolerates null, so a missing status counts as
            // not granted.
            return GRANTED.equals(status);
        }
    }
}
