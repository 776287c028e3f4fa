package com.callavik.whoo.event.main;

import org.jivesoftware.smack.packet.Message;

/**
 * Event used when new message has been received.
 */
public final class MessageReceivedInListenerEvent {
    /**
     * The Smack message object itself is kept, not a copy of it.
     */
    public final Message message;

    public MessageReceivedInListenerEvent(Message message) {
        this.message = message;
    }
}
