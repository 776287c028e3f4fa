package com.callavik.whoo.event.chat;

/**
 * Event thrown when chatService tried to reconnect to server in case of connection failure
 */
public class XMPPReconnectedEvent {
    /**
     * Outcome of the reconnect attempt; true only if it succeeded.
     */
    public final boolean success;

    public XMPPReconnectedEvent(boolean success) {
        this.success = success;
    }
}
