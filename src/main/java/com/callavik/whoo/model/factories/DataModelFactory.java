package com.callavik.whoo.model.factories;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.callavik.whoo.model.facebook.FriendUserData;
import com.callavik.whoo.model.facebook.PermissionResponse;

/**
 * Factory used to create the data type representing the data returned by Facebook.
 */
public class DataModelFactory {

    private DataModelFactory() {

    }

    /**
     * Returns {@link FriendUserData} object deserialized from the rawJsonString.
     *
     * @param rawJsonString raw string in JSON format
     * @param gson          gson deserializer
     * @return deserialized FriendUserData object, or null if the JSON is malformed
     */
    public static FriendUserData getFacebookDataFromRawJsonString(String rawJsonString, Gson gson) {

        FriendUserData facebookUserData;

        // Only JsonSyntaxException is caught; any other Gson exception reaches the caller.
        try {
            facebookUserData = gson.fromJson(rawJsonString, FriendUserData.class);

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            facebookUserData = null;
        }

        // Null means malformed JSON, so callers must check before use.
        return facebookUserData;
    }

    /**
     * Same contract as getFacebookDataFromRawJsonString: null on malformed JSON, so check before
     * calling areAllGranted.
     */
    public static PermissionResponse getPermissionResponse(String rawJsonString, Gson gson) {

        PermissionResponse permissionResponse;

        try {
            permissionResponse = gson.fromJson(rawJsonString, PermissionResponse.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            permissionResponse = null;
        }

        return permissionResponse;
    }
}
