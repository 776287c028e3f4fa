/*
 * Builds the key/value maps that describe outgoing chat messages: text, picture, voice, block,
 * unblock, identity guesses, identity reveal, reveal viewed and read receipts. Each map carries
 * the recipient under sendTo and a platform flag. Every builder except the read receipt adds a
 * dState, a dataType and a discussion id, and the display fields are picked from the
 * ConversationEntry's host and anonymity flags by the private put helpers.
 * ChatHelper.sendMessageWithParameters consumes such a map: it removes sendTo and body, uses them
 * as the XMPP recipient and the visible body, and writes every remaining entry as a child of the
 * whoo extension element. The nested enums convert the numeric dataType and dState strings to
 * names and back.
 */
package com.callavik.whoo.chat;

import android.support.v4.util.ArrayMap;

import com.callavik.whoo.R;
import com.callavik.whoo.model.conversation.ConversationEntry;
import com.callavik.whoo.storage.FacebookPreferenceStorage;
import com.callavik.whoo.utils.MessageTextCreator;
import com.callavik.whoo.utils.ResourceUtils;

import javax.inject.Inject;

/**
 * Keeps no per-message state: each public method returns a freshly built ArrayMap, so the send
 * path can remove entries from it without affecting later calls.
 */
public class ChatMessageFactory {

    private static final String TAG = "whoo_" + ChatMessageFactory.class.getSimpleName();
    /**
     * Value of the confirmation entry in every read receipt.
     */
    private static final String READ_CONFIRMATION = "received";
    /**
     * Value of the platform entry, which every public builder here puts into its map.
     */
    private static final String PLATFORM_VALUE = "1";
    /**
     * Sent as aspectRatio in picture messages only, as a fixed value that does not depend on the
     * uploaded file.
     */
    private static final String ASPECT_RATIO_VALUE = "1";

    private final ResourceUtils resourceUtils;
    private final MessageTextCreator messageTextCreator;
    /**
     * fullName and socialID are read once in the constructor, so a display name or Facebook id
     * stored later is not picked up by this instance.
     */
    private final String fullName;
    private final String socialID;

    @Inject
    public ChatMessageFactory(ResourceUtils resourceUtils,
                              FacebookPreferenceStorage facebookPreferenceStorage,
                              MessageTextCreator messageTextCreator) {
        this.messageTextCreator = messageTextCreator;
        this.resourceUtils = resourceUtils;
        this.fullName = facebookPreferenceStorage.getDisplayName();
        this.socialID = facebookPreferenceStorage.getFacebookID();
    }

    /**
     * Text message with dataType 0 whose body is messageContent as given; dState, nickname,
     * anonymous and fbId come from the put helpers, according to the entry's host and anonymity
     * flags.
     */
    public ArrayMap<String, String> getTextMessage(ConversationEntry conversationEntry,
                                                   String messageContent,
                                                   String confirmationCode){

        ArrayMap<String, String> messageParameters = new ArrayMap<>();
        messageParameters.put(MessageAttributes.SEND_TO_USER_XMPP, conversationEntry.getUserXMPP());
        messageParameters.put(MessageAttributes.PLATFORM, PLATFORM_VALUE);
        // For a host whose chat is no longer anonymous and whose reveal has not been viewed, this
        // writes dState 1 even on an ordinary text message.
        putAppropriateDstate(conversationEntry, messageParameters);
        // this is a text message
        messageParameters.put(MessageAttributes.DATA_TYPE, DataType.TEXT.getStringValue());
        messageParameters.put(MessageAttributes.MSG_ID, confirmationCode);
        messageParameters.put(MessageAttributes.DISCUSSION_ID, conversationEntry.getDiscussionID());
        messageParameters.put(MessageAttributes.FAKE_PHOTO, conversationEntry.getFakePictureName());
        // The put helpers each write their own distinct keys and never read the map, so these
        // calls can be reordered freely.
        putAppropriateNicknameAndAnonymous(conversationEntry, messageParameters);
        putSocialID(conversationEntry, messageParameters);
        messageParameters.put(MessageAttributes.BODY, messageContent);
        return messageParameters;
    }

    /**
     * Picture message with dataType 1: it has the same header entries as a text message, but the
     * visible body is a fixed localized string and the image is reached only through fileUrl.
     */
    public ArrayMap<String, String> getSendPictureMessage(ConversationEntry conversationEntry,
                                                          String fileUrl,
                                                          String confirmationCode) {

        ArrayMap<String, String> messageParameters = new ArrayMap<>();
        messageParameters.put(MessageAttributes.SEND_TO_USER_XMPP, conversationEntry.getUserXMPP());
        messageParameters.put(MessageAttributes.PLATFORM, PLATFORM_VALUE);
        putAppropriateDstate(conversationEntry, messageParameters);
        // this is a file message
        messageParameters.put(MessageAttributes.DATA_TYPE, DataType.IMAGE.getStringValue());
        messageParameters.put(MessageAttributes.MSG_ID, confirmationCode);
        messageParameters.put(MessageAttributes.DISCUSSION_ID, conversationEntry.getDiscussionID());
        messageParameters.put(MessageAttributes.FAKE_PHOTO, conversationEntry.getFakePictureName());
        putAppropriateNicknameAndAnonymous(conversationEntry, messageParameters);
        putSocialID(conversationEntry, messageParameters);
        messageParameters.put(MessageAttributes.BODY, resourceUtils.getString(R.string.conversation_photo_received));
        messageParameters.put(MessageAttributes.FILE_URL, fileUrl);
        messageParameters.put(MessageAttributes.ASPECT_RATIO, ASPECT_RATIO_VALUE);

        return messageParameters;
    }

    /**
     * Voice message with dataType 2: the same header entries as text, a body from
     * MessageTextCreator, the audio's fileUrl, and the pitch and duration as decimal strings.
     */
    public ArrayMap<String, String> getSendVoiceMessage(ConversationEntry conversationEntry,
                                                        float diracPitch,
                                                        float diracDuration,
                                                        String fileUrl,
                                                        String confirmationCode){

        ArrayMap<String, String> messageParameters = new ArrayMap<>();
        messageParameters.put(MessageAttributes.SEND_TO_USER_XMPP, conversationEntry.getUserXMPP());
        messageParameters.put(MessageAttributes.PLATFORM, PLATFORM_VALUE);
        putAppropriateDstate(conversationEntry, messageParameters);
        // this is a file message
        messageParameters.put(MessageAttributes.DATA_TYPE, DataType.SOUND.getStringValue());
        messageParameters.put(MessageAttributes.MSG_ID, confirmationCode);
        messageParameters.put(MessageAttributes.DISCUSSION_ID, conversationEntry.getDiscussionID());
        messageParameters.put(MessageAttributes.FAKE_PHOTO, conversationEntry.getFakePictureName());
        putAppropriateNicknameAndAnonymous(conversationEntry, messageParameters);
        putSocialID(conversationEntry, messageParameters);
        messageParameters.put(MessageAttributes.BODY, messageTextCreator.getVoiceReceiveText());
        messageParameters.put(MessageAttributes.FILE_URL, fileUrl);
        // String.valueOf writes 2f as "2.0" and 0.75f as "0.75"; values below 0.001 use exponent
        // form, for example 1.0E-4 for 0.0001f.
        messageParameters.put(MessageAttributes.DIRAC_PITCH, String.valueOf(diracPitch));
        messageParameters.put(MessageAttributes.DIRAC_DURATION, String.valueOf(diracDuration));

        return messageParameters;
    }

    /**
     * Block notice as a system message with dataType 3. Whatever the entry's role, dState is fixed
     * at 258 and nickname is this user's fullName, and there is no msgId or fbId.
     */
    public ArrayMap<String, String> getBlockMessage(ConversationEntry conversationEntry) {
        ArrayMap<String, String> messageParameters = new ArrayMap<>();
        messageParameters.put(MessageAttributes.SEND_TO_USER_XMPP, conversationEntry.getUserXMPP());
        messageParameters.put(MessageAttributes.PLATFORM, PLATFORM_VALUE);
        messageParameters.put(MessageAttributes.D_STATE, Dstate.GUEST_USER_BLOCKS_ANONYMOUS.getStringValue());
        // this is a system message
        messageParameters.put(MessageAttributes.DATA_TYPE, DataType.SYSTEM.getStringValue());
        messageParameters.put(MessageAttributes.DISCUSSION_ID, conversationEntry.getDiscussionID());
        messageParameters.put(MessageAttributes.FAKE_PHOTO, conversationEntry.getFakePictureName());

        messageParameters.put(MessageAttributes.NICKNAME, fullName);
        messageParameters.put(MessageAttributes.BODY, messageTextCreator.getXXHasBlockedYouText(fullName));

        return messageParameters;
    }

    /**
     * Unblock notice with the same entries as getBlockMessage, except that dState is fixed at 256
     * and the body uses the unblocked text.
     */
    public ArrayMap<String, String> getUnblockMessage(ConversationEntry conversationEntry) {
        ArrayMap<String, String> messageParameters = new ArrayMap<>();
        messageParameters.put(MessageAttributes.SEND_TO_USER_XMPP, conversationEntry.getUserXMPP());
        messageParameters.put(MessageAttributes.PLATFORM, PLATFORM_VALUE);
        messageParameters.put(MessageAttributes.D_STATE, Dstate.GUEST_USER_SENDS_TO_ANONYMOUS.getStringValue());
        // this is a system message
        messageParameters.put(MessageAttributes.DATA_TYPE, DataType.SYSTEM.getStringValue());
        messageParameters.put(MessageAttributes.DISCUSSION_ID, conversationEntry.getDiscussionID());
        messageParameters.put(MessageAttributes.FAKE_PHOTO, conversationEntry.getFakePictureName());

        messageParameters.put(MessageAttributes.NICKNAME, fullName);
        messageParameters.put(MessageAttributes.BODY, messageTextCreator.getXXHasUnblockedYouText(fullName));

        return messageParameters;
    }

    /**
     * Success variant of the guess reply: system type with dState 259 and a body built from
     * fullName. Unlike the other conversation messages, it has no nickname, fake photo or fbId
     * entry.
     */
    public ArrayMap<String, String> getGuessedIdentitySuccessMessage(ConversationEntry conversationEntry) {
        ArrayMap<String, String> messageParameters = new ArrayMap<>();
        messageParameters.put(MessageAttributes.SEND_TO_USER_XMPP, conversationEntry.getUserXMPP());
        messageParameters.put(MessageAttributes.PLATFORM, PLATFORM_VALUE);
        messageParameters.put(MessageAttributes.D_STATE, Dstate.GUEST_USER_SENDS_TO_REVEALED.getStringValue());
        // this is a system message
        messageParameters.put(MessageAttributes.DATA_TYPE, DataType.SYSTEM.getStringValue());
        messageParameters.put(MessageAttributes.DISCUSSION_ID, conversationEntry.getDiscussionID());

        messageParameters.put(MessageAttributes.BODY, messageTextCreator.getGuessSuccessMessageToUserText(fullName));

        return messageParameters;
    }

    /**
     * Failure variant of the guess reply: dState 256 and a body built from fullName and the
     * entry's nickname. Like the success variant, it has no nickname, fake photo or fbId entry.
     */
    public ArrayMap<String, String> getGuessedIdentityFailureMessage(ConversationEntry conversationEntry) {
        ArrayMap<String, String> messageParameters = new ArrayMap<>();
        messageParameters.put(MessageAttributes.SEND_TO_USER_XMPP, conversationEntry.getUserXMPP());
        messageParameters.put(MessageAttributes.PLATFORM, PLATFORM_VALUE);
        messageParameters.put(MessageAttributes.D_STATE, Dstate.GUEST_USER_SENDS_TO_ANONYMOUS.getStringValue());
        // this is a system message
        messageParameters.put(MessageAttributes.DATA_TYPE, DataType.SYSTEM.getStringValue());
        messageParameters.put(MessageAttributes.DISCUSSION_ID, conversationEntry.getDiscussionID());

        messageParameters.put(MessageAttributes.BODY, messageTextCreator.getGuessFailMessageToUserText(fullName, conversationEntry.getNickName()));

        return messageParameters;
    }

    /**
     * Reveal announcement with dState 1. fbId is put here unconditionally, whereas putSocialID
     * would leave it out for an anonymous host, and nickname stays the entry's nickname rather
     * than fullName.
     */
    public ArrayMap<String, String> getRevealIdentityMessage(ConversationEntry conversationEntry){
        ArrayMap<String, String> messageParameters = new ArrayMap<>();
        messageParameters.put(MessageAttributes.SEND_TO_USER_XMPP, conversationEntry.getUserXMPP());
        messageParameters.put(MessageAttributes.PLATFORM, PLATFORM_VALUE);
        messageParameters.put(MessageAttributes.D_STATE, Dstate.HOST_REVEALS_IDENTITY.getStringValue());
        // this is a system message
        messageParameters.put(MessageAttributes.DATA_TYPE, DataType.SYSTEM.getStringValue());
        messageParameters.put(MessageAttributes.DISCUSSION_ID, conversationEntry.getDiscussionID());
        messageParameters.put(MessageAttributes.FAKE_PHOTO, conversationEntry.getFakePictureName());

        messageParameters.put(MessageAttributes.NICKNAME, conversationEntry.getNickName());
        messageParameters.put(MessageAttributes.FACEBOOK_SOCIAL_ID, socialID);

        String text = messageTextCreator.getRevealIdentityMessageText(conversationEntry.getNickName());
        messageParameters.put(MessageAttributes.BODY, text);

        return messageParameters;
    }

    /**
     * Reveal-viewed notice with dState 259. The body is built from fullName and the entry's friend
     * name, nickname is the entry's nickname, and no fbId is sent.
     */
    public ArrayMap<String, String> getRevealedIdentityViewedMessage(ConversationEntry conversation) {
        ArrayMap<String, String> messageParameters = new ArrayMap<>();
        messageParameters.put(MessageAttributes.SEND_TO_USER_XMPP, conversation.getUserXMPP());
        messageParameters.put(MessageAttributes.PLATFORM, PLATFORM_VALUE);
        messageParameters.put(MessageAttributes.D_STATE, Dstate.GUEST_USER_SENDS_TO_REVEALED.getStringValue());
        // this is a system message
        messageParameters.put(MessageAttributes.DATA_TYPE, DataType.SYSTEM.getStringValue());
        messageParameters.put(MessageAttributes.DISCUSSION_ID, conversation.getDiscussionID());
        messageParameters.put(MessageAttributes.FAKE_PHOTO, conversation.getFakePictureName());

        messageParameters.put(MessageAttributes.NICKNAME, conversation.getNickName());
        messageParameters.put(MessageAttributes.BODY, messageTextCreator.getRevealedIdentityViewedText(fullName, conversation.getFriendName()));

        return messageParameters;
    }

    /**
     * Read receipt with only four entries: sendTo, platform, confirmation and id. It has no body
     * entry, so ChatHelper's remove of body returns null and setBody is called with null; it also
     * has no dataType or dState.
     */
    public ArrayMap<String, String> getReadConfirmationMessage(String userXmpp,
                                                               String messageId) {
        ArrayMap<String, String> parameters = new ArrayMap<>();
        parameters.put(MessageAttributes.SEND_TO_USER_XMPP, userXmpp);
        parameters.put(MessageAttributes.PLATFORM, PLATFORM_VALUE);
        parameters.put(MessageAttributes.CONFIRMATION, READ_CONFIRMATION);
        parameters.put(MessageAttributes.READ_MESSAGE_ID, messageId);
        return parameters;
    }

    /**
     * Picks dState from the entry's flags. An anonymous host gives 0, a revealed host whose reveal
     * is not yet viewed gives 1, and a revealed host whose reveal was viewed gives 3; a guest
     * gives 256 while the chat is anonymous and 259 once it is not. isRevealedIdentityViewed is
     * read only on the host path.
     */
    private void putAppropriateDstate(ConversationEntry conversation, ArrayMap<String, String> messageParameters){
        String dState;
        if (conversation.isHost()) {
            // when host[A] is sending a message
            if (conversation.isChatAnonymous()){
                // if the mode is still anonymous
                dState = Dstate.ANONYMOUS_HOST_SENDS_MESSAGE.getStringValue();
            } else {
                if (!conversation.isRevealedIdentityViewed()){
                    // the revealed identity hasn't been viewed yet
                    dState = Dstate.HOST_REVEALS_IDENTITY.getStringValue();
                } else {
                    dState = Dstate.REVEALED_HOST_SENDS_MESSAGE.getStringValue();
                }
            }
        } else {
            // if it's guestUser[B] who's sending the message
            if (conversation.isChatAnonymous()) {
                dState = Dstate.GUEST_USER_SENDS_TO_ANONYMOUS.getStringValue();
            } else {
                dState = Dstate.GUEST_USER_SENDS_TO_REVEALED.getStringValue();
            }
        }
        messageParameters.put(MessageAttributes.D_STATE, dState);
    }

    /**
     * Only the guest branch writes the anonymous key, so host maps never contain one. For example,
     * a guest with fullName "Real Name" and entry nickname "Fox" sends nickname=Real Name and
     * anonymous=Fox, while an anonymous host with nickname "Fox" sends only nickname=Fox.
     */
    private void putAppropriateNicknameAndAnonymous(ConversationEntry conversation, ArrayMap<String, String> messageParameters){
        if (conversation.isHost()) { // if it's A sending a msg to B
            if (conversation.isChatAnonymous()) { // if it's still anonymous
                messageParameters.put(MessageAttributes.NICKNAME, conversation.getNickName());
            } else {
                // once revealed, the host sends the real name
                messageParameters.put(MessageAttributes.NICKNAME, fullName);
            }
        } else {
            // if it is B who is sending a msg to A, both the name and the anonymous name are sent
            messageParameters.put(MessageAttributes.NICKNAME, fullName);
            messageParameters.put(MessageAttributes.ANONYMOUS, conversation.getNickName());
        }
    }

    /**
     * Guests send their fbId even while the chat is anonymous; only an anonymous host leaves it
     * out, the same pair of flags that gives dState 0.
     */
    private void putSocialID(ConversationEntry conversation, ArrayMap<String, String> messageParameters){
        if (conversation.isHost() && conversation.isChatAnonymous()){
            // if the host is still anonymous, no facebook id is sent
        } else {
            messageParameters.put(MessageAttributes.FACEBOOK_SOCIAL_ID, socialID);
        }
    }

    /**
     * Codes for the dataType entry; each constant keeps its code as the exact string written into
     * the map.
     */
    public enum DataType {
        TEXT("0"), IMAGE("1"), SOUND("2"), SYSTEM("3");
        /**
         * 0 : text,
         * 1: image,
         * 2: sound,
         * 3: system
         **/
        private final String dataType;

        DataType(String dataType) {
            this.dataType = dataType;
        }

        public String getStringValue() {
            return dataType;
        }

        /**
         * Parses, then dispatches: "2" gives SOUND, "4" throws IllegalArgumentException from
         * getTypeFromInt, and null, " 2" or "a" throw NumberFormatException from Integer.parseInt
         * first.
         */
        public static DataType getTypeFromString(String dataType) {
            int dataTypeAsInt = Integer.parseInt(dataType);
            return getTypeFromInt(dataTypeAsInt);
        }

        /**
         * Reverses the constructor codes by hand rather than through ordinal or values(), so a new
         * constant needs its own case here.
         */
        public static DataType getTypeFromInt(int dataType) {
            switch (dataType) {
                case 0:
                    return TEXT;
                case 1:
                    return IMAGE;
                case 2:
                    return SOUND;
                case 3:
                    return SYSTEM;
                default:
                    throw new IllegalArgumentException("Value must be between 0 and 3 (inclusive)");
            }
        }
    }

    /**
     * Codes for the dState entry. They are not contiguous: 2, 257 and any other value outside the
     * six listed have no constant.
     */
    public enum Dstate {
        /**
         * when host[A] sends a message while is still in anonymous mode
         **/
        ANONYMOUS_HOST_SENDS_MESSAGE("0"),
        /**
         * when host[A] accepts the revealing request from guestUser[B]
         **/
        HOST_REVEALS_IDENTITY("1"),
        /**
         * after the host[A] has accepted the revealing request from guestUser[B]
         **/
        REVEALED_HOST_SENDS_MESSAGE("3"),
        /**
         * The first time B starts a conversation and for all the following messages until host has accepted the revealing mode
         **/
        GUEST_USER_SENDS_TO_ANONYMOUS("256"),
        /**
         * every time B blocks the host, then it starts again being anonymous
         **/
        GUEST_USER_BLOCKS_ANONYMOUS("258"),
        /**
         * when host has accepted the revealing mode
         **/
        GUEST_USER_SENDS_TO_REVEALED("259");

        private final String dstateType;

        Dstate(String dstateType) {
            this.dstateType = dstateType;
        }

        public String getStringValue() {
            return dstateType;
        }

        /**
         * "258" gives GUEST_USER_BLOCKS_ANONYMOUS; "2" parses but then throws
         * IllegalArgumentException; null or non-decimal text throws NumberFormatException before
         * the switch is reached.
         */
        public static Dstate getDstateFromString(String dstateType) {
            int dstateAsInt = Integer.parseInt(dstateType);
            return getDstateFromInt(dstateAsInt);
        }

        /**
         * Must list the same codes as the constants; a constant added without a case here can be
         * sent but never parsed back.
         */
        public static Dstate getDstateFromInt(int dstateType) {
            switch (dstateType) {
                case 0:
                    return ANONYMOUS_HOST_SENDS_MESSAGE;
                case 1:
                    return HOST_REVEALS_IDENTITY;
                case 3:
                    return REVEALED_HOST_SENDS_MESSAGE;
                case 256:
                    return GUEST_USER_SENDS_TO_ANONYMOUS;
                case 258:
                    return GUEST_USER_BLOCKS_ANONYMOUS;
                case 259:
                    return GUEST_USER_SENDS_TO_REVEALED;
                default:
                    throw new IllegalArgumentException("Dstate isn't defined for: " + dstateType + ". Value must " +
                            "be one of: 0, 1, 3, 256, 258, 259");
            }
        }
    }

    /**
     * Map keys. Every key except sendTo and body ends up as an XML element name in the whoo
     * extension, so a new key must be a valid XML element name.
     */
    public static final class MessageAttributes {
        public static final String D_STATE = "dState";
        public static final String PLATFORM = "platform";
        public static final String CONFIRMATION = "confirmation";
        /**
         * The read receipt's key for the id of the message being acknowledged, kept separate from
         * msgId, which text, picture and voice messages use.
         */
        public static final String READ_MESSAGE_ID = "id";
        public static final String NICKNAME = "nickname";
        public static final String BODY = "body";
        public static final String DATA_TYPE = "dataType";
        public static final String MSG_ID = "msgId";
        public static final String ANONYMOUS = "anonymous";
        public static final String DISCUSSION_ID = "discussionId";
        public static final String SEND_TO_USER_XMPP = "sendTo";
        public static final String FILE_URL = "fileURL";
        public static final String ASPECT_RATIO = "aspectRatio";
        public static final String DIRAC_PITCH = "diracPitch";
        public static final String DIRAC_DURATION = "diracDuration";
        public static final String FACEBOOK_SOCIAL_ID = "fbId";
        public static final String FAKE_PHOTO = "fakePhoto";

        /**
         * Private constructor: the class only holds constants and cannot be instantiated from
         * outside.
         */
        private MessageAttributes() {
            // no instance
        }
    }
}
