package com.callavik.whoo.chat;

import android.support.v4.util.ArrayMap;

import com.callavik.whoo.controllers.ChatEntryController;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.event.conversation.SendMessageParametersEvent;
import com.callavik.whoo.model.conversation.ChatEntry;

import java.util.List;

import javax.inject.Inject;

/**
 * Marks received entries as CONFIRMED and sends read confirmations to the address set through
 * setUserXmpp.
 */
public class MessageConfirmator {

    private static final String TAG = "whoo_" + MessageConfirmator.class.getSimpleName();

    private final EventBus eventBus;

    private final ChatMessageFactory chatMessageFactory;

    private final ChatEntryController chatEntryController;

    private String userXmpp;

    @Inject
    public MessageConfirmator(final EventBus eventBus, final ChatMessageFactory chatMessageFactory,
                              final ChatEntryController chatEntryController) {
        this.eventBus = eventBus;
        this.chatMessageFactory = chatMessageFactory;
        this.chatEntryController = chatEntryController;
    }

    public void setUserXmpp(final String xmpp) { this.userXmpp = xmpp; }

    /**
     * Nothing is changed or sent while no address has been set. The entry's status changes only
     * when the confirmation is actually posted.
     */
    public void sendMessageConfirmation(ChatEntry chatEntry) {
        if (userXmpp != null) {
            chatEntry.setDeliveryStatus(ChatEntry.Status.CONFIRMED);

            final ArrayMap<String, String> message = chatMessageFactory.getReadConfirmationMessage(userXmpp,
                    chatEntry.getXmppMessageId());
            eventBus.post(new SendMessageParametersEvent(message));
        }
    }

    /**
     * Expects entries ordered oldest to newest. Only the trailing run of UNCONFIRMED entries is
     * handled, and an empty list, or no address set, does nothing.
     */
    public void confirmMessages(List<ChatEntry> entries) {
        // Walk back from the newest entry until the first one that is no longer unconfirmed
        for (int i = entries.size() - 1 ; i >= 0; i--) {
            ChatEntry entry = entries.get(i);
            final ChatEntry.Status entryStatus = entry.getDeliveryStatus();

            if (entryStatus != ChatEntry.Status.UNCONFIRMED || userXmpp == null) {
                break;
            }

            // Saved as CONFIRMED before the confirmation is sent to the address set.
            updateEntryToDao(entry);
            sendMessageConfirmation(entry);

            entry.setDeliveryStatus(ChatEntry.Status.CONFIRMED);
        }
    }

    private void updateEntryToDao(ChatEntry entry) {
        entry.setDeliveryStatus(ChatEntry.Status.CONFIRMED);
        chatEntryController.updateChatEntry(entry);
    }
}
