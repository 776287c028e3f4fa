/*
 * Persistent record of one chat message, created with a fresh random id and an initial delivery
 * status that depends on who wrote it. Text entries leave mediaLocation null, while voice entries
 * also carry duration, pitch and tempo. Equality and hashing use only the message's content and
 * XMPP identity, so duplicates can be found with contains or a hash set.
 */
package com.callavik.whoo.model.conversation;

import com.callavik.whoo.model.ChatMessageType;
import com.callavik.whoo.utils.RandomIdGenerator;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Arrays;

/**
 * One message of a discussion, stored under a random id. Two entries are equal when they hold
 * the same message: same discussion, XMPP message id, kind, text and media, whatever their
 * local ids and timestamps.
 */
@DatabaseTable
public class ChatEntry {

    /**
     * Delivery state. Own messages go SENDING, then SENT (the server took them) or NOT_SENT, then
     * DELIVERED (the peer read them). Received messages are UNCONFIRMED until a read confirmation
     * is sent for them, then CONFIRMED.
     */
    public enum Status {
        SENDING, SENT, NOT_SENT, DELIVERED, CONFIRMED, UNCONFIRMED
    }

    /**
     * Random and set only by the content constructors; ORMLite fills it on load through the no-arg
     * constructor, and equals ignores it.
     */
    @DatabaseField(id = true, columnName = "id")
    private String id;

    @DatabaseField(columnName = "discussionid")
    private String discussionId;

    @DatabaseField(columnName = "messagetext")
    private String messageText;

    /** Remote URL or local path of a picture or voice message. */
    @DatabaseField(columnName = "medialocation")
    private String mediaLocation;

    @DatabaseField(columnName = "timestamp")
    private long timestamp;

    @DatabaseField(columnName = "type")
    private ChatMessageType type;

    /** True for messages this user wrote, and for local system messages. */
    @DatabaseField(columnName = "ismessageowner")
    private boolean isMessageOwner;

    /** Voice messages: length, as AudioUtils.getTrackDuration reports it. */
    @DatabaseField(columnName = "audioduration")
    private int audioDuration;

    /** Voice messages: pitch shift in semitones. */
    @DatabaseField(columnName = "pitch")
    private float pitch;

    /** Voice messages: playback tempo (the "diracDuration" of the XMPP message). */
    @DatabaseField(columnName = "tempo")
    private float tempo;

    @DatabaseField(columnName = "xmpp_message_id")
    private String xmppMessageId;

    /** The code the server confirms a sent message with; then the message's server id. */
    @DatabaseField(columnName = "deliveryconfirmationcode")
    private String deliveryConfirmationCode;

    @DatabaseField(columnName = "deliverystatus")
    private Status deliveryStatus;

    /**
     * For ORMLite, which needs a no-arg constructor and sets the fields after construction.
     */
    public ChatEntry() {
    }

    public ChatEntry(String discussionId, String message, long timestamp, ChatMessageType type,
                     boolean isMessageOwner) {
        // Passes a null mediaLocation; the id and status are still set by the constructor below.
        this(discussionId, message, null, timestamp, type, isMessageOwner);
    }

    public ChatEntry(String discussionId, String message, String mediaLocation, long timestamp,
                     ChatMessageType type, boolean isMessageOwner) {
        this.id = RandomIdGenerator.generateUniqueId();
        this.discussionId = discussionId;
        this.messageText = message;
        this.mediaLocation = mediaLocation;
        this.timestamp = timestamp;
        this.type = type;
        this.isMessageOwner = isMessageOwner;
        // Owner entries start at SENT, not SENDING, so SENDING has to be set afterwards where it
        // is wanted; received entries start at UNCONFIRMED.
        this.deliveryStatus = isMessageOwner ? Status.SENT : Status.UNCONFIRMED;
    }

    public ChatEntry(String discussionId, String message, String mediaLocation, long timestamp,
                     ChatMessageType type, int audioDuration, float pitch, float tempo,
                     boolean isMessageOwner) {
        // Delegating sets the id, status and common fields first; only this constructor sets the
        // voice fields, which stay 0 in the others.
        this(discussionId, message, mediaLocation, timestamp, type, isMessageOwner);
        this.audioDuration = audioDuration;
        this.pitch = pitch;
        this.tempo = tempo;
    }

    public String getDiscussionId() {
        return discussionId;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getMediaLocation() {
        return mediaLocation;
    }

    public void setMediaLocation(String mediaLocation) {
        // Changes equals and hashCode, so set it before the entry goes into a hash-based
        // collection, or the entry can no longer be found there.
        this.mediaLocation = mediaLocation;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ChatMessageType getType() {
        return type;
    }

    public boolean isMessageOwner() {
        return isMessageOwner;
    }

    public int getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
    }

    public float getPitch() {
        return pitch;
    }

    public float getTempo() {
        return tempo;
    }

    public String getXmppMessageId() {
        return xmppMessageId;
    }

    public void setXmppMessageId(String xmppMessageId) {
        // Like setMediaLocation, this changes equality and the hash.
        this.xmppMessageId = xmppMessageId;
    }

    public String getDeliveryConfirmationCode() {
        return deliveryConfirmationCode;
    }

    public void setDeliveryConfirmationCode(String deliveryConfirmationCode) {
        this.deliveryConfirmationCode = deliveryConfirmationCode;
    }

    public Status getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(Status deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatEntry)) return false;
        ChatEntry other = (ChatEntry) o;
        // Id, timestamp, owner flag, voice fields and delivery status are ignored, so an entry
        // that is SENT and the same entry later DELIVERED are equal.
        return same(discussionId, other.discussionId) && same(xmppMessageId, other.xmppMessageId)
                && type == other.type && same(messageText, other.messageText)
                && same(mediaLocation, other.mediaLocation);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the five fields that equals compares, so equal entries hash alike;
        // Arrays.hashCode accepts null elements.
        return Arrays.hashCode(new Object[]{discussionId, xmppMessageId, type, messageText, mediaLocation});
    }

    private static boolean same(Object a, Object b) {
        // Null-safe: two nulls are equal, while null and a value are not.
        return a == null ? b == null : a.equals(b);
    }
}
