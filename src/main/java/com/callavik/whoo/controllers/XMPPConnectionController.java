package com.callavik.whoo.controllers;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.callavik.whoo.chat.ChatConnectionListener;
import com.callavik.whoo.chat.ChatHelper;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.event.chat.XMPPConnectedEvent;
import com.callavik.whoo.storage.XmppPreferenceStorage;

import java.io.IOException;

import javax.inject.Inject;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

/**
 * Represents a connection controller.
 *
 * This controller is responsible for connecting and logging in to the XMPP messaging server.
 */
public class XMPPConnectionController {

    private static final String TAG = "whoo_" + XMPPConnectionController.class.getName();

    /**
     * Fixed for the lifetime of this instance; later changes in the preference storage are not
     * picked up.
     */
    private final String host, domain, username, password;
    private final int port;

    private final EventBus eventBus;

    /**
     * Volatile because it is written on the background thread and read by callers on other
     * threads.
     */
    private volatile boolean connecting;
    private XMPPTCPConnection connection;
    private ChatConnectionListener chatConnectionListener;

    @Inject public XMPPConnectionController(XmppPreferenceStorage xmppPreferenceStorage, EventBus eventBus) {
        this.eventBus = eventBus;

        host = xmppPreferenceStorage.getXmppServer();
        port = xmppPreferenceStorage.getXmppPortNumber();
        domain = xmppPreferenceStorage.getXmppDomain();
        username = xmppPreferenceStorage.getXmppUsername();
        password = xmppPreferenceStorage.getXmppPassword();
    }

    /**
     * True only with a username and password set, no live or pending connection, and no reconnect
     * under way in the listener.
     */
    public boolean canStartConnecting() {
        return isAbleToConnect() && !isConnected() && !isReconnecting();
    }

    // Checks if we are able to connect based on user data, like the username and password
    private boolean isAbleToConnect() {
        return !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password);
    }

    // A connection attempt in progress also counts as connected
    public boolean isConnected() {
        return checkConnection(connection) || connecting;
    }

    private boolean isReconnecting() {
        return chatConnectionListener != null && chatConnectionListener.isReconnecting();
    }

    // This method only registers the connection listener, replacing any previously registered one.
    public void registerConnectionListener(ChatHelper chatHelper) {
        // Requires connection to be non-null, so this must follow connect(); removing the old
        // listener keeps a single listener on the connection.
        if (chatConnectionListener != null) {
            connection.removeConnectionListener(chatConnectionListener);
        }

        chatConnectionListener = new ChatConnectionListener(chatHelper, eventBus);
        connection.addConnectionListener(chatConnectionListener);
    }

    public void connect() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // Set before the connection is built, so canStartConnecting() refuses a second
                    // attempt while this one runs.
                    connecting = true;

                    ConnectionConfiguration connectionConfiguration = new ConnectionConfiguration(host, port);
                    connection = new XMPPTCPConnection(connectionConfiguration);

                    // Connect and login both block, so they run off the UI thread; a failure in
                    // either is logged and the event below reports false (a connection that is up
                    // but failed to log in is closed again).
                    connection.connect();
                    connection.login(username, password);
                } catch (SmackException | IOException | XMPPException e) {
                    e.printStackTrace();
                    try {
                        connection.disconnect();
                    } catch (SmackException.NotConnectedException notConnected) {
                        // it was not up
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Cleared first, so isConnected() reflects only the real connection state when the
                // event is posted.
                connecting = false;
                fireXMPPConnectedEvent(isConnected());
            }
        }.execute();
    }

    public void disconnect() {
        // Acts only when both a connection and a listener exist.
        if (connection != null && chatConnectionListener != null) {
            connection.removeConnectionListener(chatConnectionListener);
            chatConnectionListener = null;

            try {
                connection.disconnect();
            } catch (SmackException.NotConnectedException e) {
                e.printStackTrace();
            } finally {
                // Cleared even when disconnect throws, so the next connect() builds a new
                // connection object.
                connection = null;
            }
        }
    }

    private void fireXMPPConnectedEvent(boolean connected) {
        eventBus.post(new XMPPConnectedEvent(connected));
    }

    public boolean checkConnection(XMPPTCPConnection connection) {
        return connection != null && connection.isConnected();
    }

    public XMPPTCPConnection getConnection() {
        return connection;
    }
}
