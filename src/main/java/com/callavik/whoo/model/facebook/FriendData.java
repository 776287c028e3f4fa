/*
 * Facebook friend entry that Gson fills from the server's JSON, ORMLite stores and Parcel carries
 * between screens. It adds the full name, the app uid and a membership flag to the inherited name
 * parts, and getDisplayName picks the best name available.
 */
package com.callavik.whoo.model.facebook;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A Facebook friend of the user, as the server lists it; stored by Facebook id. A friend who has
 * joined the app is a member and has a whoo uid.
 */
@DatabaseTable
public class FriendData extends BaseFriendData implements Parcelable {

    @DatabaseField(columnName = "name")
    @SerializedName("name")
    protected String name;

    @DatabaseField(columnName = "uid")
    @SerializedName("uid")
    protected String uid;

    @DatabaseField(columnName = "is_member")
    @SerializedName("is_member")
    protected boolean isMember;

    public FriendData() {
    }

    /**
     * Reads in the order writeToParcel writes: the five inherited strings, then name and uid, then
     * the flag. The inherited fields are protected, so they are set directly.
     */
    protected FriendData(Parcel in) {
        socialID = in.readString();
        username = in.readString();
        firstName = in.readString();
        middleName = in.readString();
        lastName = in.readString();
        name = in.readString();
        uid = in.readString();
        // The flag travels as an int, 1 for true and 0 for false, and any nonzero value is read as
        // true.
        isMember = in.readInt() != 0;
    }

    public String getName() {
        return name;
    }

    /**
     * @return the full name, or else "first [middle] last"; never null
     */
    public String getDisplayName() {
        // Example: name null, firstName "X", middleName empty and lastName "Y" give "X Y"; the
        // empty middle part adds neither text nor an extra space.
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{firstName, middleName, lastName}) {
            if (!TextUtils.isEmpty(part)) {
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(part);
            }
        }
        // An empty string when all four names are null or empty.
        return builder.toString();
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setIsMember(boolean isMember) {
        this.isMember = isMember;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(socialID);
        dest.writeString(username);
        dest.writeString(firstName);
        dest.writeString(middleName);
        dest.writeString(lastName);
        dest.writeString(name);
        dest.writeString(uid);
        dest.writeInt(isMember ? 1 : 0);
    }

    /**
     * Parcelable creator that rebuilds friends with the protected Parcel constructor.
     */
    public static final Creator<FriendData> CREATOR = new Creator<FriendData>() {
        @Override
        public FriendData createFromParcel(Parcel in) {
            return new FriendData(in);
        }

        @Override
        public FriendData[] newArray(int size) {
            return new FriendData[size];
        }
    };
}
