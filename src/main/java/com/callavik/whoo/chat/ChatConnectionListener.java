/*
 * Translates Smack connection callbacks into app events on the event bus and starts chat setup.
 * Loss of connection, a scheduled reconnect or a failed reconnect posts XMPPConnectedEvent(false),
 * and a new connection posts XMPPConnectedEvent(true). A successful automatic reconnect posts
 * XMPPReconnectedEvent(true) instead. ChatHelper.init runs on authentication, or on connect when
 * the connection is already authenticated.
 */
package com.callavik.whoo.chat;

import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.event.chat.XMPPConnectedEvent;
import com.callavik.whoo.event.chat.XMPPReconnectedEvent;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;

public class ChatConnectionListener implements ConnectionListener {

    private static final String TAG = "whoo_" + ChatConnectionListener.class.getName();

    private final ChatHelper chatHelper;
    private final EventBus eventBus;

    /**
     * Set when Smack schedules a reconnect and cleared only by reconnectionSuccessful; closures
     * and failed reconnects leave it unchanged.
     */
    private boolean reconnecting;

    public ChatConnectionListener(ChatHelper chatHelper, EventBus eventBus) {
        this.chatHelper = chatHelper;
        this.eventBus = eventBus;
    }

    @Override
    public void connected(XMPPConnection connection) {
        fireXmppConnectedEvent(true);
        // When the connection is not yet logged in, init is left to the authenticated callback.
        if (connection.isAuthenticated()) {
            chatHelper.init();
        }
    }

    @Override
    public void authenticated(XMPPConnection connection) {
        chatHelper.init();
    }

    @Override
    public void connectionClosed() {
        fireXmppConnectedEvent(false);
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        fireXmppConnectedEvent(false);
    }

    @Override
    public void reconnectingIn(int seconds) {
        reconnecting = true;
        fireXmppConnectedEvent(false);
    }

    @Override
    public void reconnectionSuccessful() {
        reconnecting = false;
        fireXMPPReconnectedEvent(true);
    }

    @Override
    public void reconnectionFailed(Exception e) {
        fireXmppConnectedEvent(false);
    }

    public void fireXmppConnectedEvent(boolean connected) {
        eventBus.post(new XMPPConnectedEvent(connected));
    }

    private void fireXMPPReconnectedEvent(boolean reconnected) {
        eventBus.post(new XMPPReconnectedEvent(reconnected));
    }

    public boolean isReconnecting() {
        return reconnecting;
    }
}
