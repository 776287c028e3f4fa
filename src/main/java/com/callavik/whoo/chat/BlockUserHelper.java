/*
 * Carries out blocking and unblocking of a conversation partner. Each flow builds a protocol
 * message through ChatMessageFactory and hands it to the event bus for sending. It also stores a
 * local chat entry whose text is a localized prefix followed by the partner's nickname, writes
 * that text as the conversation's last message, and flips the stored block flag through
 * ConversationsController. The conversation passed in is mutated in place. The block flow sends
 * before saving, while both unblock flows save first and post afterwards.
 */
package com.callavik.whoo.chat;

import android.support.v4.util.ArrayMap;
import android.util.Pair;

import com.callavik.whoo.R;
import com.callavik.whoo.controllers.ChatEntryController;
import com.callavik.whoo.controllers.ConversationsController;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.event.conversation.SendMessageParametersEvent;
import com.callavik.whoo.event.settings.UnblockUserFromSettingsEvent;
import com.callavik.whoo.model.conversation.ChatEntry;
import com.callavik.whoo.model.conversation.ConversationEntry;
import com.callavik.whoo.utils.ResourceUtils;

import javax.inject.Inject;

public class BlockUserHelper {

    private final EventBus eventBus;

    private final ConversationsController conversationsController;

    private final ChatEntryController chatEntryController;

    private final ChatMessageFactory chatMessageFactory;

    private final ResourceUtils resourceUtils;

    @Inject
    public BlockUserHelper(EventBus eventBus,
                           ChatEntryController chatEntryController,
                           ConversationsController conversationsController,
                           ChatMessageFactory chatMessageFactory,
                           ResourceUtils resourceUtils) {
        this.eventBus = eventBus;
        this.chatEntryController = chatEntryController;
        this.conversationsController = conversationsController;
        this.chatMessageFactory = chatMessageFactory;
        this.resourceUtils = resourceUtils;
    }

    /**
     * Returns the conversation as updated by the controller with the blocked flag set to true,
     * paired with the saved block notice entry.
     */
    public Pair<ConversationEntry, ChatEntry> blockUserFromConversation(ConversationEntry conversationEntry) {
        ArrayMap<String, String> blockMessage = chatMessageFactory.getBlockMessage(conversationEntry);
        dispatchMessageToService(blockMessage);

        // The notice is plain concatenation with no separator: a prefix of "P " and a nickname "N"
        // give "P N", so any spacing must come from the string resource.
        String blockMessageText = resourceUtils.getString(R.string.conversation_you_blocked) + conversationEntry.getNickName();
        ChatEntry chatEntry = chatEntryController.saveBlockUnblockUserChatEntry(conversationEntry.getDiscussionID(), blockMessageText);

        // The last message is set before updateDiscussionBlockStatus so that the entry handed to
        // the controller already carries the notice text along with the new flag.
        conversationEntry.setLastMessage(blockMessageText);
        ConversationEntry updatedConversationEntry = conversationsController.updateDiscussionBlockStatus(conversationEntry, true);

        return new Pair<>(updatedConversationEntry, chatEntry);
    }

    public Pair<ConversationEntry, ChatEntry> unblockUserFromConversation(ConversationEntry conversationEntry) {
        String unblockMessageText = getUnblockMessageText(conversationEntry);
        ChatEntry chatEntry = chatEntryController.saveBlockUnblockUserChatEntry(conversationEntry.getDiscussionID(), unblockMessageText);

        conversationEntry.setLastMessage(unblockMessageText);
        ConversationEntry updatedConversationEntry = conversationsController.updateDiscussionBlockStatus(conversationEntry, false);

        ArrayMap<String, String> unblockMessage = chatMessageFactory.getUnblockMessage(conversationEntry);
        // Posted directly rather than through dispatchMessageToService, but it is the same
        // SendMessageParametersEvent type that the block flow sends.
        eventBus.post(new SendMessageParametersEvent(unblockMessage));
        return new Pair<>(updatedConversationEntry, chatEntry);
    }

    /**
     * Makes the same local updates as unblockUserFromConversation but returns nothing. It posts
     * UnblockUserFromSettingsEvent, which carries both the conversation and the unblock message,
     * instead of a send event.
     */
    public void unblockUserFromSettings(ConversationEntry conversationEntry) {
        String unblockMessageText = getUnblockMessageText(conversationEntry);
        chatEntryController.saveBlockUnblockUserChatEntry(conversationEntry.getDiscussionID(), unblockMessageText);

        conversationEntry.setLastMessage(unblockMessageText);
        conversationsController.updateDiscussionBlockStatus(conversationEntry, false);

        ArrayMap<String, String> unblockMessage = chatMessageFactory.getUnblockMessage(conversationEntry);

        eventBus.post(new UnblockUserFromSettingsEvent(conversationEntry, unblockMessage));
    }

    private void dispatchMessageToService(ArrayMap<String, String> message) {
        eventBus.post(new SendMessageParametersEvent(message));
    }

    private String getUnblockMessageText(ConversationEntry conversationEntry) {
        return resourceUtils.getString(R.string.conversation_you_unblocked) + conversationEntry.getNickName();
    }
}
