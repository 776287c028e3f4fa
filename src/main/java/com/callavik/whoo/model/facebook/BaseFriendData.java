/*
 * Holds the Facebook identity fields that Gson fills from JSON and ORMLite stores, and that
 * FriendData inherits.
 */
package com.callavik.whoo.model.facebook;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

/**
 * A Facebook user as the Graph API names its fields. The Facebook id is the table id of the
 * stored subclass {@link FriendData}.
 */
public class BaseFriendData {

    /**
     * Gson maps the JSON key "id" into this field, so the Facebook id and the local key are one
     * value.
     */
    @DatabaseField(id = true, columnName = "socialid")
    @SerializedName("id")
    protected String socialID;

    @DatabaseField(columnName = "username")
    @SerializedName("username")
    protected String username;

    @DatabaseField(columnName = "first_name")
    @SerializedName("first_name")
    protected String firstName;

    @DatabaseField(columnName = "middle_name")
    @SerializedName("middle_name")
    protected String middleName;

    @DatabaseField(columnName = "last_name")
    @SerializedName("last_name")
    protected String lastName;

    /**
     * No-arg constructor for ORMLite and Gson, which create the instance before setting its
     * fields.
     */
    public BaseFriendData() {
    }

    public String getSocialID() {
        return socialID;
    }

    public String getUsername() {
        return username;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }
}
