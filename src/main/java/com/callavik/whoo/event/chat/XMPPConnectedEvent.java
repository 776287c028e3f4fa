package com.callavik.whoo.event.chat;

//Thrown when the connection attempt with XMPP server is over
public final class XMPPConnectedEvent {

    /**
     * Posted once the attempt ends; false means it failed.
     */
    public final boolean success;

    public XMPPConnectedEvent(boolean success) {
        this.success = success;
    }
}
