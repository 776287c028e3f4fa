/*
 * Persistent and parcelable record of one discussion as the conversation list shows it: who the
 * friend is, the disguise, the flags that track anonymity, blocking and visibility, and the last
 * message with its unread count. The anonymity flags decide which name is shown and the timestamp
 * decides the order. The parcel form carries every stored field in a fixed order.
 */
package com.callavik.whoo.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One discussion with a friend, stored by its discussion id. The user is either the host, who
 * started the discussion in disguise, or the guest, who talks to the disguised host. The chat
 * stays anonymous until the host reveals itself or the guest guesses right.
 * <p>
 * The natural order puts the most recent last message first.
 */
@DatabaseTable
public class ConversationEntry implements Parcelable, Comparable<ConversationEntry> {

    /**
     * Primary key; set by the full constructor or restored from a Parcel, and nothing changes it
     * afterwards.
     */
    @DatabaseField(id = true, columnName = "discussionid")
    private String discussionID;

    /** The friend's whoo uid. */
    @DatabaseField(columnName = "frienduid")
    private String friendUID;

    /** The friend's Facebook id. */
    @DatabaseField(columnName = "friendsocialid")
    private String friendSocialID;

    /** The friend's real name. */
    @DatabaseField(columnName = "friendname")
    private String friendName;

    /** The nickname of the disguise. */
    @DatabaseField(columnName = "nickname")
    private String nickName;

    /** The avatar file of the disguise. */
    @DatabaseField(columnName = "fakepicturename")
    private String fakePictureName;

    /** The friend's XMPP address. */
    @DatabaseField(columnName = "userxmpp")
    private String userXMPP;

    @DatabaseField(columnName = "isregistered")
    private boolean isRegistered;

    /**
     * Decides which side of the discussion this user is on; together with isChatAnonymous and
     * isRevealedIdentityViewed it selects the displayed name.
     */
    @DatabaseField(columnName = "ishost")
    private boolean isHost;

    @DatabaseField(columnName = "ischatanonymous")
    private boolean isChatAnonymous;

    @DatabaseField(columnName = "isblocked")
    private boolean isBlocked;

    /**
     * True from the full constructor; the no-arg constructor leaves it false until ORMLite loads
     * the stored value.
     */
    @DatabaseField(columnName = "isconversationvisible")
    private boolean isConversationVisible;

    @DatabaseField(columnName = "isinitmessagesent")
    private boolean isInitMessageSent;

    @DatabaseField(columnName = "isrevealedidentityviewed")
    private boolean isRevealedIdentityViewed;

    /**
     * Grows by one per incrementUnreadMessagesCount with no upper bound, and goes back to 0 only
     * through resetUnreadMessagesCount.
     */
    @DatabaseField(columnName = "unreadmessagescount")
    private int unreadMessagesCount;

    @DatabaseField(columnName = "lastmessage")
    private String lastMessage;

    /**
     * The only field compareTo reads.
     */
    @DatabaseField(columnName = "lastmessagetimestamp")
    private long lastMessageTimestamp;

    /**
     * For ORMLite, which needs a no-arg constructor.
     */
    public ConversationEntry() {
    }

    /**
     * A new discussion, shown in the conversation list.
     */
    public ConversationEntry(String discussionID, String friendUID, String friendSocialID,
                             String friendName, String nickName, String fakePictureName,
                             String userXMPP, boolean isRegistered, boolean isHost,
                             boolean isChatAnonymous) {
        this.discussionID = discussionID;
        this.friendUID = friendUID;
        this.friendSocialID = friendSocialID;
        this.friendName = friendName;
        this.nickName = nickName;
        this.fakePictureName = fakePictureName;
        this.userXMPP = userXMPP;
        this.isRegistered = isRegistered;
        this.isHost = isHost;
        this.isChatAnonymous = isChatAnonymous;
        // Only visibility is forced; the blocked, init-message and viewed flags start false, the
        // unread count starts at 0, and the last message is null with timestamp 0.
        this.isConversationVisible = true;
    }

    /**
     * Reads in exactly the order writeToParcel writes: seven strings, one boolean array, an int, a
     * string and a long. A field added to one method must be added at the same place in the other.
     */
    protected ConversationEntry(Parcel in) {
        discussionID = in.readString();
        friendUID = in.readString();
        friendSocialID = in.readString();
        friendName = in.readString();
        nickName = in.readString();
        fakePictureName = in.readString();
        userXMPP = in.readString();
        // The length 7 matches the array writeToParcel writes; readBooleanArray throws when the
        // lengths differ.
        boolean[] flags = new boolean[7];
        in.readBooleanArray(flags);
        isRegistered = flags[0];
        isHost = flags[1];
        isChatAnonymous = flags[2];
        isBlocked = flags[3];
        isConversationVisible = flags[4];
        isInitMessageSent = flags[5];
        isRevealedIdentityViewed = flags[6];
        unreadMessagesCount = in.readInt();
        lastMessage = in.readString();
        lastMessageTimestamp = in.readLong();
    }

    /**
     * True for the guest once the host has revealed itself and until the guest has viewed the
     * revealed identity.
     */
    public boolean showViewRevealedIdentity() {
        // Example: a guest (isHost false) whose chat is no longer anonymous and who has not yet
        // viewed the identity gets true, while the host always gets false.
        return !isHost && !isChatAnonymous && !isRevealedIdentityViewed;
    }

    /**
     * The name this user knows the friend by: the real name for the host and for a guest who has
     * seen the identity, otherwise the disguise's nickname.
     */
    public String getDisplayName() {
        // Cases: the host gets friendName; a guest in an anonymous chat gets nickName; a guest
        // after the reveal but before viewing gets nickName; a guest after viewing gets
        // friendName.
        if (!isHost && (isChatAnonymous || showViewRevealedIdentity())) {
            return nickName;
        }
        return friendName;
    }

    /**
     * Newest last message first.
     */
    @Override
    public int compareTo(ConversationEntry another) {
        // The arguments are swapped to give descending order: with timestamps 200 and 100, the 200
        // entry compares below and sorts first, and equal timestamps give 0. Long.compare avoids
        // the overflow a subtraction could cause.
        return Long.compare(another.lastMessageTimestamp, lastMessageTimestamp);
    }

    public String getDiscussionID() {
        return discussionID;
    }

    public String getFriendSocialID() {
        return friendSocialID;
    }

    public void setFriendSocialID(String friendSocialID) {
        this.friendSocialID = friendSocialID;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFakePictureName() {
        return fakePictureName;
    }

    public String getUserXMPP() {
        return userXMPP;
    }

    public boolean isHost() {
        return isHost;
    }

    public boolean isChatAnonymous() {
        return isChatAnonymous;
    }

    public void setChatAnonymous(boolean isChatAnonymous) {
        this.isChatAnonymous = isChatAnonymous;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public void setBlocked(boolean isBlocked) {
        this.isBlocked = isBlocked;
    }

    public boolean isConversationVisible() {
        return isConversationVisible;
    }

    public void setConversationVisible(boolean isConversationVisible) {
        this.isConversationVisible = isConversationVisible;
    }

    public boolean isInitMessageSent() {
        return isInitMessageSent;
    }

    public void setInitMessageSent(boolean isInitMessageSent) {
        this.isInitMessageSent = isInitMessageSent;
    }

    public boolean isRevealedIdentityViewed() {
        return isRevealedIdentityViewed;
    }

    public void setRevealedIdentityViewed(boolean isRevealedIdentityViewed) {
        this.isRevealedIdentityViewed = isRevealedIdentityViewed;
    }

    public int getUnreadMessagesCount() {
        return unreadMessagesCount;
    }

    public void incrementUnreadMessagesCount() {
        unreadMessagesCount++;
    }

    public void resetUnreadMessagesCount() {
        unreadMessagesCount = 0;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public long getLastMessageTimestamp() {
        return lastMessageTimestamp;
    }

    public void setLastMessageTimestamp(long lastMessageTimestamp) {
        this.lastMessageTimestamp = lastMessageTimestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(discussionID);
        dest.writeString(friendUID);
        dest.writeString(friendSocialID);
        dest.writeString(friendName);
        dest.writeString(nickName);
        dest.writeString(fakePictureName);
        dest.writeString(userXMPP);
        // The flag order here is the index order the Parcel constructor reads, from isRegistered
        // at 0 to isRevealedIdentityViewed at 6.
        dest.writeBooleanArray(new boolean[]{isRegistered, isHost, isChatAnonymous, isBlocked,
                isConversationVisible, isInitMessageSent, isRevealedIdentityViewed});
        dest.writeInt(unreadMessagesCount);
        dest.writeString(lastMessage);
        dest.writeLong(lastMessageTimestamp);
    }

    /**
     * Required by Parcelable; Android finds it by this exact name to rebuild entries, for example
     * from an Intent extra.
     */
    public static final Creator<ConversationEntry> CREATOR = new Creator<ConversationEntry>() {
        @Override
        public ConversationEntry createFromParcel(Parcel in) {
            return new ConversationEntry(in);
        }

        @Override
        public ConversationEntry[] newArray(int size) {
            return new ConversationEntry[size];
        }
    };
}
