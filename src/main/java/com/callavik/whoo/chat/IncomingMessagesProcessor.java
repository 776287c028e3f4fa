/*
 * Turns incoming XMPP chat packets into stored chat entries, conversation updates, notifications
 * and event-bus posts. processIncomingMessage first drops packets whose entry is already stored,
 * then picks a handler by the parsed action. Host handlers pass reveal flags and guest handlers
 * pass an anonymity flag into shared internal methods, which create or update the
 * ConversationEntry, save the ChatEntry and post a ChatEntryReceivedEvent. Voice messages complete
 * only after their audio file has downloaded, and an in-memory set tracks entries whose download
 * is still pending. Delivery and read confirmations change a message's stored status and post a
 * ChatMessageConfirmationEvent.
 */
package com.callavik.whoo.chat;

import android.text.TextUtils;

import com.callavik.whoo.controllers.ChatEntryController;
import com.callavik.whoo.controllers.ConversationsController;
import com.callavik.whoo.controllers.FriendsController;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.event.chat.ChatEntryReceivedEvent;
import com.callavik.whoo.event.chat.ChatMessageConfirmationEvent;
import com.callavik.whoo.model.ChatMessageAction;
import com.callavik.whoo.model.ChatMessageType;
import com.callavik.whoo.model.conversation.ChatEntry;
import com.callavik.whoo.model.conversation.ConversationEntry;
import com.callavik.whoo.model.facebook.FriendData;
import com.callavik.whoo.network.NetworkServiceWrapper;
import com.callavik.whoo.utils.AudioUtils;
import com.callavik.whoo.utils.MessageTextCreator;
import com.callavik.whoo.utils.NotificationUtil;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import org.jivesoftware.smack.packet.Message;

public class IncomingMessagesProcessor {
    /**
     * Tag used to identify this class during logging operations
     */
    private static final String TAG = "whoo_" + IncomingMessagesProcessor.class.getName();
    /**
     * Holds voice entries whose download has started but not yet reported back, so a copy of the
     * same entry arriving in the meantime does not start a second download. As a HashSet,
     * membership depends on ChatEntry's equals and hashCode.
     */
    private final Set<ChatEntry> currentlyProcessing = new HashSet<>();
    private final AudioUtils audioUtils;
    private final ChatMessageParser chatMessageParser;
    private final ChatEntryController chatEntryController;
    private final ChatHelper chatHelper;
    private final ConversationsController conversationsController;
    private final FriendsController friendsController;
    private final NetworkServiceWrapper networkServiceWrapper;
    private final MessageTextCreator messageTextCreator;
    private final NotificationUtil notificationUtil;
    private final EventBus eventBus;
    /**
     * Only stores the collaborators. The inject adapter calls this constructor with its bindings
     * in exactly this parameter order.
     */
    @Inject
    public IncomingMessagesProcessor(ChatMessageParser chatMessageParser,
            ChatEntryController chatEntryController,
            ChatHelper chatHelper,
            ConversationsController conversationsController,
            FriendsController friendsController,
            NetworkServiceWrapper networkServiceWrapper,
            MessageTextCreator messageTextCreator,
            AudioUtils audioUtils,
            EventBus eventBus,
            NotificationUtil notificationUtil) {
        this.audioUtils = audioUtils;
        this.chatMessageParser = chatMessageParser;
        this.chatEntryController = chatEntryController;
        this.chatHelper = chatHelper;
        this.conversationsController = conversationsController;
        this.friendsController = friendsController;
        this.networkServiceWrapper = networkServiceWrapper;
        this.messageTextCreator = messageTextCreator;
        this.notificationUtil = notificationUtil;
        this.eventBus = eventBus;
    }
    public void processIncomingMessage(Message message) {
        ChatMessageAction action = chatMessageParser.getMessageAction(message);
        String discussionID = chatMessageParser.getElementFromMessage(message, "discussionId");
        String xmppMessageID = message.getPacketID();
        // The duplicate check runs only when both the discussionId element and the packet ID are
        // non-empty. If either is missing, the check is skipped and the packet is processed even
        // if it was stored before.
        if (isInputValid(discussionID, xmppMessageID)) {
            boolean chatEntryExists = chatEntryController.doesChatEntryExist(discussionID, xmppMessageID);
            if (chatEntryExists) {
                return;
            }
        }
        // Any action that has no branch below also falls through and is ignored.
        if (action == null || action == ChatMessageAction.EMPTY_ACTION) {
            return;
        }
        else if (action == ChatMessageAction.SERVER_DELIVERY_CONFIRMATION) {
            // The msgId element names the stored entry to update, and the confirmation packet's
            // own ID becomes that entry's new message ID.
            String newMessageId = message.getPacketID();
            String confirmationCode = chatMessageParser.getElementFromMessage(message, "msgId");
            String discussionId = chatMessageParser.getElementFromMessage(message, "discussionId");
            processServerConfirmation(confirmationCode, newMessageId, discussionId);
        }
        else if (action == ChatMessageAction.USER_READ_CONFIRMATION) {
            // A read confirmation carries only the "id" element, so the status is set by message
            // ID alone, and the event carries null for both the discussion ID and the new ID.
            String messageId = chatMessageParser.getElementFromMessage(message, "id");
            processUserConfirmation(messageId);
        }
        else if (action == ChatMessageAction.CHAT_ANONYMOUS_HOST_SENDS_TEXT) {
            // Host-side actions map to (isRevealed, revealedIdentitySeen) as follows:
            // ANONYMOUS_HOST gives (false, false), REVEALED_UNSEEN gives (true, false), and
            // REVEALED_HOST gives (true, true).
            processAsHostSendsTextMessage(message, false, false);
        }
        else if (action == ChatMessageAction.CHAT_ANONYMOUS_HOST_SENDS_IMAGE) {
            processAsHostSendsPictureMessage(message, false, false);
        }
        else if (action == ChatMessageAction.CHAT_ANONYMOUS_HOST_SENDS_VOICE) {
            processAsHostSendsVoiceMessage(message, false, false);
        }
        else if (action == ChatMessageAction.CHAT_REVEALED_UNSEEN_SENDS_TEXT) {
            processAsHostSendsTextMessage(message, true, false);
        }
        else if (action == ChatMessageAction.CHAT_REVEALED_UNSEEN_SENDS_IMAGE) {
            processAsHostSendsPictureMessage(message, true, false);
        }
        else if (action == ChatMessageAction.CHAT_REVEALED_UNSEEN_SENDS_VOICE) {
            processAsHostSendsVoiceMessage(message, true, false);
        }
        else if (action == ChatMessageAction.CHAT_REVEALED_HOST_SENDS_TEXT) {
            processAsHostSendsTextMessage(message, true, true);
        }
        else if (action == ChatMessageAction.CHAT_REVEALED_HOST_SENDS_IMAGE) {
            processAsHostSendsPictureMessage(message, true, true);
        }
        else if (action == ChatMessageAction.CHAT_REVEALED_HOST_SENDS_VOICE) {
            processAsHostSendsVoiceMessage(message, true, true);
        }
        else if (action == ChatMessageAction.CHAT_HOST_REVEALS_IDENTITY) {
            processAsHostRevealsIdentity(message);
        }
        else if (action == ChatMessageAction.CHAT_GUEST_SENDS_TEXT_TO_ANONYMOUS) {
            // Guest-side actions sent TO_ANONYMOUS pass anonymous as true, and those sent
            // TO_REVEALED pass false.
            processAsGuestSendsTextMessage(message, true);
        }
        else if (action == ChatMessageAction.CHAT_GUEST_SENDS_IMAGE_TO_ANONYMOUS) {
            processAsGuestSendsPictureMessage(message, true);
        }
        else if (action == ChatMessageAction.CHAT_GUEST_SENDS_VOICE_TO_ANONYMOUS) {
            processAsGuestSendsVoiceMessage(message, true);
        }
        else if (action == ChatMessageAction.CHAT_GUEST_SENDS_TEXT_TO_REVEALED) {
            processAsGuestSendsTextMessage(message, false);
        }
        else if (action == ChatMessageAction.CHAT_GUEST_SENDS_IMAGE_TO_REVEALED) {
            processAsGuestSendsPictureMessage(message, false);
        }
        else if (action == ChatMessageAction.CHAT_GUEST_SENDS_VOICE_TO_REVEALED) {
            processAsGuestSendsVoiceMessage(message, false);
        }
        else if (action == ChatMessageAction.CHAT_GUEST_BLOCK_ANONYMOUS_USER) {
            processAsGuestBlocksAnonymousUser(message);
        }
        else if (action == ChatMessageAction.CHAT_GUEST_GUESS_FAIL_OR_UNBLOCK) {
            processAsGuestGuessFailOrUnblock(message);
        }
        else if (action == ChatMessageAction.CHAT_GUEST_GUESS_SUCCESS_OR_VIEW_REVEALED) {
            processAsGuestGuessSuccessOrRevealedIdentityViewed(message);
        }
    }
    private void updateLastMessageForConversation(ChatEntry chatEntry, Boolean anonymous) {
        String discussionID = chatEntry.getDiscussionId();
        String message = chatEntry.getMessageText();
        updateLastMessageForConversation(discussionID, message, anonymous);
    }
    /**
     * Sets the last message text, makes the conversation visible and bumps the unread count unless
     * chatHelper reports the discussion as current. A null anonymous leaves both flags alone.
     * Otherwise the two flags are set as opposites: for example, true gives chatAnonymous true and
     * revealedIdentityViewed false. The result is then persisted.
     */
    private void updateLastMessageForConversation(String discussionID, String message, Boolean anonymous) {
        ConversationEntry conversationEntry = conversationsController.getConversation(discussionID);
        conversationEntry.setLastMessage(message);
        conversationEntry.setConversationVisible(true);
        if (!chatHelper.isDiscussionCurrent(discussionID)) {
            conversationEntry.incrementUnreadMessagesCount();
        }
        if (anonymous != null) {
            conversationEntry.setChatAnonymous(anonymous);
            conversationEntry.setRevealedIdentityViewed(!anonymous);
        }
        conversationsController.updateConversationEntry(conversationEntry);
    }
    /**
     * Only changes the entry in memory, so the caller must persist it afterwards with
     * updateConversationEntry or saveDiscussion. The timestamp is the local time of processing,
     * not a time taken from the packet.
     */
    private void setLastMessageAndIncrementUnread(ConversationEntry conversationEntry, ChatEntry chatEntry) {
        conversationEntry.setConversationVisible(true);
        conversationEntry.setLastMessage(chatEntry.getMessageText());
        conversationEntry.setLastMessageTimestamp(System.currentTimeMillis());
        if (!chatHelper.isDiscussionCurrent(conversationEntry.getDiscussionID())) {
            conversationEntry.incrementUnreadMessagesCount();
        }
    }
    private void dispatchReceivedChatEntry(ChatEntry chatEntry) {
        eventBus.post(new ChatEntryReceivedEvent(chatEntry));
    }
    private void displayNotification(ConversationEntry conversationEntry, ChatEntry chatEntry) {
        notificationUtil.publishNotification(conversationEntry, chatEntry);
    }
    /**
     * Storage is updated before the event is posted.
     */
    private void processServerConfirmation(String confirmationId, String newMessageId, String discussionId) {
        //Set messageId (new) and set message status to SENT
        chatEntryController.setMessageStatus(discussionId, confirmationId, newMessageId, ChatEntry.Status.SENT);
        eventBus.post(new ChatMessageConfirmationEvent(discussionId, confirmationId, newMessageId, ChatEntry.Status.SENT));
    }
    private void processUserConfirmation(String messageId) {
        //Set message status to DELIVERED
        chatEntryController.setMessageStatus(messageId, ChatEntry.Status.DELIVERED);
        eventBus.post(new ChatMessageConfirmationEvent(null, messageId, null, ChatEntry.Status.DELIVERED));
    }
    /**
     * The host wrappers pass anonymous as null, so updateAnonymousRevealedState derives the state
     * from the reveal flags.
     */
    private void processAsHostSendsTextMessage(Message message, boolean isRevealed, boolean revealedIdentitySeen) {
        processTextMessageInternal(message, null, isRevealed, revealedIdentitySeen);
    }
    private void processAsHostSendsPictureMessage(Message message, boolean isRevealed, boolean revealedIdentitySeen) {
        processPictureMessageInternal(message, null, isRevealed, revealedIdentitySeen);
    }
    private void processAsHostSendsVoiceMessage(Message message, boolean isRevealed, boolean revealedIdentitySeen) {
        processVoiceMessageInternal(message, null, isRevealed, revealedIdentitySeen);
    }
    /**
     * The guest wrappers pass null reveal flags, so anonymous alone decides both chatAnonymous and
     * revealedIdentityViewed.
     */
    private void processAsGuestSendsTextMessage(Message message, boolean anonymous) {
        processTextMessageInternal(message, anonymous, null, null);
    }
    private void processAsGuestSendsPictureMessage(Message message, boolean anonymous) {
        processPictureMessageInternal(message, anonymous, null, null);
    }
    private void processAsGuestSendsVoiceMessage(Message message, boolean anonymous) {
        processVoiceMessageInternal(message, anonymous, null, null);
    }
    /**
     * Saves the block entry, marks the conversation blocked, refreshes the last message and unread
     * count, persists, notifies and posts the entry. The result of getConversation is used without
     * a null check, so this path assumes the conversation already exists.
     */
    private void processAsGuestBlocksAnonymousUser(Message message) {
        final ChatEntry chatEntry = chatMessageParser.parseBlockMessage(message);
        chatEntry.setXmppMessageId(message.getPacketID());
        chatEntryController.saveChatEntry(chatEntry);
        ConversationEntry conversationEntry = conversationsController.getConversation(chatEntry.getDiscussionId());
        conversationEntry.setBlocked(true);
        setLastMessageAndIncrementUnread(conversationEntry, chatEntry);
        conversationsController.updateConversationEntry(conversationEntry);
        displayNotification(conversationEntry, chatEntry);
        dispatchReceivedChatEntry(chatEntry);
    }
    /**
     * Clears the block and returns the chat to anonymous. revealedIdentityViewed is left as it
     * was.
     */
    private void processAsGuestGuessFailOrUnblock(Message message) {
        final ChatEntry chatEntry = chatMessageParser.parseUnblockOrGuessFailMessage(message);
        chatEntry.setXmppMessageId(message.getPacketID());
        chatEntryController.saveChatEntry(chatEntry);
        ConversationEntry conversationEntry = conversationsController.getConversation(chatEntry.getDiscussionId());
        conversationEntry.setBlocked(false);
        conversationEntry.setChatAnonymous(true);
        setLastMessageAndIncrementUnread(conversationEntry, chatEntry);
        conversationsController.updateConversationEntry(conversationEntry);
        displayNotification(conversationEntry, chatEntry);
        dispatchReceivedChatEntry(chatEntry);
    }
    /**
     * When no conversation exists, the chat entry is still saved, but the conversation update,
     * notification and event post are all skipped.
     */
    private void processAsGuestGuessSuccessOrRevealedIdentityViewed(Message message) {
        final ChatEntry chatEntry = chatMessageParser.parseIdentityViewedOrGuessSuccessMessage(message);
        chatEntry.setXmppMessageId(message.getPacketID());
        chatEntryController.saveChatEntry(chatEntry);
        ConversationEntry conversationEntry = conversationsController.getConversation(chatEntry.getDiscussionId());
        if(conversationEntry!=null) {
            conversationEntry.setBlocked(false);
            conversationEntry.setChatAnonymous(false);
            conversationEntry.setRevealedIdentityViewed(true);
            setLastMessageAndIncrementUnread(conversationEntry, chatEntry);
            conversationsController.updateConversationEntry(conversationEntry);
            displayNotification(conversationEntry, chatEntry);
            dispatchReceivedChatEntry(chatEntry);
        }
    }
    private void processAsHostRevealsIdentity(Message message) {
        final ChatEntry chatEntry = chatMessageParser.parseRevealIdentityMessage(message);
        chatEntry.setXmppMessageId(message.getPacketID());
        chatEntryController.saveChatEntry(chatEntry);
        ConversationEntry conversationEntry = conversationsController.getConversation(chatEntry.getDiscussionId());
        // Creating the conversation with isRevealed true ends with revealedIdentityViewed set to
        // true, so the next step resets it to false. The creation step has already set the last
        // message and shown a notification, and both happen again further down.
        if(conversationEntry == null) { //No conversation yet: create it first
            handleConversationCreationOrUpdate(message, chatEntry, null, true, false);
            conversationEntry = conversationsController.getConversation(chatEntry.getDiscussionId());
            conversationEntry.setRevealedIdentityViewed(false);
        }
        conversationEntry.setChatAnonymous(false);
        conversationEntry.setBlocked(false);
        // The fbId element supplies the friend's social ID, and the display name is then looked up
        // from friendsController by that ID.
        String socialID = chatMessageParser.getElementFromMessage(message, "fbId");
        conversationEntry.setFriendSocialID(socialID);
        FriendData friendData = friendsController.getFriend(socialID);
        String friendName = friendData.getDisplayName();
        conversationEntry.setFriendName(friendName);
        setLastMessageAndIncrementUnread(conversationEntry, chatEntry);
        conversationsController.updateConversationEntry(conversationEntry);
        displayNotification(conversationEntry, chatEntry);
        dispatchReceivedChatEntry(chatEntry);
    }
    /**
     * The conversation is handled before the entry is saved. For a new guest-side conversation,
     * this means the system init entry is saved ahead of the incoming entry.
     */
    private void processTextMessageInternal(Message message, Boolean anonymous, Boolean isHostRevealed, Boolean revealedIdentitySeen) {
        final ChatEntry chatEntry = chatMessageParser.parseTextMessage(message);
        chatEntry.setXmppMessageId(message.getPacketID());
        handleConversationCreationOrUpdate(message, chatEntry, anonymous, isHostRevealed, revealedIdentitySeen);
        chatEntryController.saveChatEntry(chatEntry);
        dispatchReceivedChatEntry(chatEntry);
    }
    private void processPictureMessageInternal(Message message, Boolean anonymous, Boolean isHostRevealed, Boolean revealedIdentitySeen) {
        final ChatEntry chatEntry = chatMessageParser.parsePictureMessage(message);
        chatEntry.setXmppMessageId(message.getPacketID());
        handleConversationCreationOrUpdate(message, chatEntry, anonymous, isHostRevealed, revealedIdentitySeen);
        chatEntryController.saveChatEntry(chatEntry);
        dispatchReceivedChatEntry(chatEntry);
    }
    /**
     * Unlike text and pictures, nothing touches the conversation or storage until the download
     * callback fires. The entry's media location starts as the remote URL and is replaced with the
     * local path on success.
     */
    private void processVoiceMessageInternal(final Message message, final Boolean anonymous, final Boolean isHostRevealed, final Boolean revealedIdentitySeen) {
        final ChatEntry chatEntry = chatMessageParser.parseVoiceMessage(message);
        chatEntry.setXmppMessageId(message.getPacketID());
        if (!currentlyProcessing.contains(chatEntry)) {
            currentlyProcessing.add(chatEntry);
            String fileUrl = chatEntry.getMediaLocation();
            String discussionID = chatEntry.getDiscussionId();
            networkServiceWrapper.downloadAudioFile(fileUrl, discussionID, new FileDownloaderCallback() {
                @Override
                public void fileDownloaded(String discussionID, String localFilePath) {
                    // The entry is removed from the pending set first on both callback paths, so a
                    // later copy of the same entry can try again. On failure nothing is saved, so
                    // a redelivered packet passes the duplicate check in processIncomingMessage
                    // and downloads again.
                    currentlyProcessing.remove(chatEntry);
                    chatEntry.setMediaLocation(localFilePath);
                    // The duration is read from the downloaded local file through audioUtils.
                    chatEntry.setAudioDuration(getAudioFileDuration(localFilePath));
                    handleConversationCreationOrUpdate(message, chatEntry, anonymous, isHostRevealed, revealedIdentitySeen);
                    chatEntryController.saveChatEntry(chatEntry);
                    dispatchReceivedChatEntry(chatEntry);
                }

                @Override
                public void fileNotDownloaded(String discussionID) {
                    currentlyProcessing.remove(chatEntry);
                }
            });
        }
    }

    /**
     *
     * @param anonymous //Used for incoming text, voice, picture from guests
     * @param isRevealed //Used for incoming text, voice, picture from host
     * @param revealedIdentitySeen //Used for incoming text, voice, picture from host
     */
    private void handleConversationCreationOrUpdate(Message message, ChatEntry chatEntry, Boolean anonymous, Boolean isRevealed, Boolean revealedIdentitySeen) {
        // Branches on whether a conversation already exists for the entry's discussion ID.
        ConversationEntry conversationEntry = conversationsController.getConversation(chatEntry.getDiscussionId());
        if (conversationEntry == null) {
            conversationEntry = chatMessageParser.parseMessageToConversationEntry(message);

            setLastMessageAndIncrementUnread(conversationEntry, chatEntry);
            updateAnonymousRevealedState(conversationEntry, anonymous, isRevealed, revealedIdentitySeen);

            // The flag is read before it is forced to true, because the saved value decides below
            // whether the guest init message still has to be written.
            boolean initMessageSent = conversationEntry.isInitMessageSent();
            conversationEntry.setInitMessageSent(true);
            // This line runs after updateAnonymousRevealedState and overrides the
            // revealedIdentityViewed value it set. For guest paths isRevealed is null, so the
            // result is false. For example, a guest message TO_REVEALED (anonymous false) first
            // sets viewed to true, and this line then sets it to false.
            conversationEntry.setRevealedIdentityViewed(isRevealed != null ? isRevealed : false);
            conversationsController.saveDiscussion(conversationEntry);
            displayNotification(conversationEntry, chatEntry);
            // This runs only when the local user is not the host and the parsed conversation had
            // no init message yet. The entry is re-saved through updateConversationEntry after
            // saveDiscussion.
            if (!conversationEntry.isHost() && !initMessageSent) {
                //Guest conversation without an init message: save the guest init message
                conversationsController.updateConversationEntry(conversationEntry);

                //Guest Init Message
                String discussionID = conversationEntry.getDiscussionID();
                // The text comes from the conversation's nickname through messageTextCreator, and
                // it is stored as a SYSTEM entry stamped with the current time.
                String messageText = messageTextCreator.getGuestInitMessage(conversationEntry.getNickName());
                long timestamp = System.currentTimeMillis();
                ChatEntry initChatEntry = new ChatEntry(discussionID, messageText, timestamp, ChatMessageType.SYSTEM, true);
                chatEntryController.saveChatEntry(initChatEntry);
            }
        }
        else {
            // For an existing conversation, the same state changes are applied, the entry is
            // persisted with updateConversationEntry, and a notification is shown. No init message
            // is written on this path.
            setLastMessageAndIncrementUnread(conversationEntry, chatEntry);
            updateAnonymousRevealedState(conversationEntry, anonymous, isRevealed, revealedIdentitySeen);
            conversationsController.updateConversationEntry(conversationEntry);
            displayNotification(conversationEntry, chatEntry);
        }
    }
    /**
     * A non-null anonymous takes precedence and sets the two flags as opposites. Otherwise
     * isRevealed sets chatAnonymous to its negation, and revealedIdentitySeen, when non-null, sets
     * revealedIdentityViewed. For example, REVEALED_UNSEEN (true, false) gives chatAnonymous false
     * and viewed false.
     */
    private void updateAnonymousRevealedState(ConversationEntry conversationEntry, Boolean anonymous, Boolean isRevealed, Boolean revealedIdentitySeen) {
        if (anonymous != null) {
            conversationEntry.setChatAnonymous(anonymous);
            conversationEntry.setRevealedIdentityViewed(!anonymous);
        }
        else if (isRevealed != null) {
            conversationEntry.setChatAnonymous(!isRevealed);
            if (revealedIdentitySeen != null) {
                conversationEntry.setRevealedIdentityViewed(revealedIdentitySeen);
            }
        }
    }
    private int getAudioFileDuration(String filePath) {
        return audioUtils.getTrackDuration(filePath);
    }
    /**
     * TextUtils.isEmpty is true for null or "", so any null or empty token makes the input
     * invalid. With no tokens at all, the method returns true.
     */
    private boolean isInputValid(String ... tokens) {
        for (String token : tokens) {
            if (TextUtils.isEmpty(token)) {
                return false;
            }
        }
        return true;
    }
    /**
     * Called once a downloaded audio file is available locally, or once its download has failed.
     */
    public static abstract class FileDownloaderCallback {
        /**
         * Receives the discussion ID and the local path of the downloaded file. The voice handler
         * uses that path as the entry's media location.
         */
        public abstract void fileDownloaded(String discussionID, String localFilePath);

        /**
         * Receives the discussion ID of the failed download. The voice handler only drops the
         * entry from its pending set here.
         */
        public abstract void fileNotDownloaded(String discussionID);
    }
}
