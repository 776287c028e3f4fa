package com.callavik.whoo.event.chat;

import org.jivesoftware.smack.packet.Message;

/**
 * This event is triggered when the chatService receive a message from our xmpp server
 */
public final class MessageReceivedEvent {

    public final Message message;

    /**
     * Keeps the Smack message reference as received, without copying it.
     */
    public MessageReceivedEvent(Message message) {
        this.message = message;
    }
}
