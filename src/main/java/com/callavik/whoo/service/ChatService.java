/*
 * Runs the chat's XMPP connection as a started service whose lifetime is tied to its two
 * registrations. onCreate subscribes the service to the event bus and adds a process-wide
 * connection-creation hook, and onDestroy undoes both and disconnects. Each start, and each
 * ChatCannotConnectEvent, asks the controller to connect if it may. When a connection is created,
 * ChatHelper sets up its chats. After a successful login, the service records that connection in
 * initializedConnection and registers ChatHelper as its listener. Sends are allowed only while the
 * controller's current connection is that recorded one.
 */
package com.callavik.whoo.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.squareup.otto.Subscribe;
import com.callavik.whoo.chat.ChatHelper;
import com.callavik.whoo.chat.IncomingMessagesProcessor;
import com.callavik.whoo.controllers.XMPPConnectionController;
import com.callavik.whoo.dagger.DaggerService;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.event.chat.ChatCannotConnectEvent;
import com.callavik.whoo.event.chat.MessageNotSentEvent;
import com.callavik.whoo.event.chat.XMPPConnectedEvent;
import com.callavik.whoo.event.conversation.CreateChatForDiscussionEvent;
import com.callavik.whoo.event.conversation.DeleteChatForDiscussionEvent;
import com.callavik.whoo.event.conversation.SendMessageParametersEvent;
import com.callavik.whoo.event.main.MessageReceivedInListenerEvent;
import com.callavik.whoo.event.settings.UnblockUserFromSettingsEvent;

import javax.inject.Inject;

import org.jivesoftware.smack.ConnectionCreationListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

/**
 * Keeps the XMPP connection for the chat. It connects when started, hooks the connection listener
 * and the chats to each new connection, and carries the chat events of the bus: messages to send,
 * chats to open and close, and received messages, which go to the {@link IncomingMessagesProcessor}.
 */
public class ChatService extends DaggerService {

    private static final String TAG = "whoo_" + ChatService.class.getName();

    @Inject protected XMPPConnectionController xmppConnectionController;
    @Inject protected ChatHelper chatHelper;
    @Inject protected IncomingMessagesProcessor incomingMessagesProcessor;
    @Inject protected EventBus eventBus;

    /**
     * The connection the listener and the chats were set up for; a new connection needs both again.
     */
    private XMPPTCPConnection initializedConnection;

    /**
     * Sets the chats up on each new connection of the controller before it logs in (on the
     * connecting thread), so the messages the server kept while the user was away, which it
     * delivers right after the login, reach them.
     */
    private final ConnectionCreationListener chatSetUp = new ConnectionCreationListener() {
        @Override
        public void connectionCreated(XMPPConnection connection) {
            // The creation hook is static, so it fires for every XMPPConnection made in the
            // process. Only the controller's own connection sets up the chats.
            if (connection == xmppConnectionController.getConnection()) {
                chatHelper.init();
            }
        }
    };

    /**
     * The action only labels the intent. onStartCommand ignores the intent, so every action leads
     * to the same connect attempt.
     */
    public static Intent createIntent(Context context, String action) {
        Intent intent = new Intent(context, ChatService.class);
        intent.setAction(action);
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        eventBus.register(this);
        // The static listener list keeps a reference to this service until onDestroy removes it.
        XMPPConnection.addConnectionCreationListener(chatSetUp);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start runs this, including repeated starts of a running service.
        // canStartConnecting decides whether a new attempt begins.
        connectIfPossible();
        // Restarted by the system after being killed, so the chat stays reachable.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no bus event reaches the service while the connection is torn
        // down.
        eventBus.unregister(this);
        XMPPConnection.removeConnectionCreationListener(chatSetUp);
        xmppConnectionController.disconnect();
        initializedConnection = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    @Override
    protected Object[] getServiceModules() {
        return new Object[0];
    }

    private void connectIfPossible() {
        if (xmppConnectionController.canStartConnecting()) {
            xmppConnectionController.connect();
        }
    }

    /**
     * The listener can only be added once connect() has built the connection, so the first
     * authentication has already passed; the chats were set up before it (chatSetUp).
     */
    @Subscribe
    public void on(XMPPConnectedEvent event) {
        XMPPTCPConnection connection = xmppConnectionController.getConnection();
        // The identity check keeps repeated connected events for the same connection from
        // registering ChatHelper as a listener twice. A reconnect builds a new connection object,
        // which passes the check once.
        if (event.success && connection != null && connection != initializedConnection
                && connection.isAuthenticated()) {
            initializedConnection = connection;
            xmppConnectionController.registerConnectionListener(chatHelper);
        }
    }

    @Subscribe
    public void on(ChatCannotConnectEvent event) {
        // Each failure triggers another attempt at once. The only limit is the controller's
        // canStartConnecting.
        connectIfPossible();
    }

    /**
     * Sends on the connection the chats were set up for, where ChatHelper reports a send on a lost
     * connection (MessageNotSentEvent); without one (not yet logged in, or connecting again),
     * nothing can be sent.
     */
    @Subscribe
    public void on(SendMessageParametersEvent event) {
        XMPPTCPConnection connection = xmppConnectionController.getConnection();
        // The comparison is by identity. A connection built after the recorded one fails the check
        // until its own XMPPConnectedEvent records it, so during that gap every send reports
        // MessageNotSentEvent.
        if (connection != null && connection == initializedConnection) {
            chatHelper.sendMessageWithParameters(event.map);
        } else {
            eventBus.post(new MessageNotSentEvent());
        }
        // This runs after both branches, so a failed send also starts a reconnect when ChatHelper
        // reports no connection.
        if (!chatHelper.checkXmppConnection()) {
            Log.d(TAG, "not connected, connecting");
            connectIfPossible();
        }
    }

    @Subscribe
    public void on(CreateChatForDiscussionEvent event) {
        chatHelper.createChatForUser(event.userXMPP);
        // The discussion ID becomes the active one even if creating the chat failed inside
        // ChatHelper.
        chatHelper.setCurrentlyActiveDiscussionID(event.discussionID);
    }

    @Subscribe
    public void on(DeleteChatForDiscussionEvent event) {
        chatHelper.removeChat(event.userXMPP);
        // The event names no discussion: the conversation that was open has closed.
        chatHelper.setCurrentlyActiveDiscussionID(null);
    }

    @Subscribe
    public void on(UnblockUserFromSettingsEvent event) {
        if (chatHelper.checkXmppConnection()) {
            // The unblock message is not queued. It is sent only while ChatHelper reports a
            // connection and is dropped otherwise, with only a debug log.
            chatHelper.sendOneShotMessage(event.map);
        } else {
            Log.d(TAG, "not connected, unblock message not sent");
        }
    }

    @Subscribe
    public void on(MessageReceivedInListenerEvent event) {
        incomingMessagesProcessor.processIncomingMessage(event.message);
    }
}
