package com.callavik.whoo.chat;

import android.support.v4.util.ArrayMap;

import com.callavik.whoo.chat.ChatMessageFactory.MessageAttributes;
import com.callavik.whoo.controllers.XMPPConnectionController;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.event.chat.ChatCannotConnectEvent;
import com.callavik.whoo.event.chat.MessageNotSentEvent;
import com.callavik.whoo.event.main.MessageReceivedInListenerEvent;
import com.callavik.whoo.storage.XmppPreferenceStorage;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.DefaultPacketExtension;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

/**
 * Keeps one Smack Chat per peer address, plus the set of peers, so chats can be rebuilt after
 * deleteAllChats. A sent message carries the displayed text as its body and every other parameter
 * inside one custom extension element.
 */
public final class ChatHelper {

    private static final String TAG = "whoo_" + ChatHelper.class.getSimpleName();
    public static final String WHOO_XML_NAMESPACE = "com:callavik:whoo";
    public static final String WHOO_ELEMENT = "whoo";
    private final XMPPConnectionController xmppConnectionController;
    private final XmppPreferenceStorage xmppPreferenceStorage;
    private final EventBus bus;
    /**
     * Can be emptied while currentChatIds still holds the peers; restartChats rebuilds this map
     * from those ids.
     */
    private final ArrayMap<String, Chat> currentChats;
    private final Set<String> currentChatIds;
    private XMPPTCPConnection connection;
    private ChatManager chatManager;
    private String currentlyActiveDiscussionID;

    @Inject
    public ChatHelper(XMPPConnectionController xmppConnectionController,
                      XmppPreferenceStorage xmppPreferenceStorage,
                      EventBus bus){
        this.xmppConnectionController = xmppConnectionController;
        this.xmppPreferenceStorage = xmppPreferenceStorage;
        this.bus = bus;
        this.currentChats = new ArrayMap<>();
        this.currentChatIds = new HashSet<>();
    }

    /**
     * Until this succeeds, chatManager stays null, createChatForUser does nothing, and the send
     * methods have no chat to use (they report the message not sent).
     */
    public void init(){
        connection = xmppConnectionController.getConnection();
        if (checkXmppConnection()) {
            ChatManager connectionChatManager = ChatManager.getInstanceFor(connection);
            // The listener is added before restartChats so chats recreated there also get a
            // message listener, and only once a chat manager: init runs again on the same
            // connection when it reconnects or authenticates again.
            if (connectionChatManager != chatManager) {
                connectionChatManager.addChatListener(getChatManagerListener());
            }
            chatManager = connectionChatManager;
            restartChats();
        } else {
            fireChatCannotConnectEvent();
        }
    }

    public void setCurrentlyActiveDiscussionID(String discussionID) {
        this.currentlyActiveDiscussionID = discussionID;
    }

    /**
     * Removes all currently ongoing chats.
     * They can be recreated using {@link #restartChats()} or creating a new chat with {@link #createChatForUser(String)}.
     */
    public void deleteAllChats(){
        // Only the Chat objects go; currentChatIds is left as is.
        currentChats.clear();
    }

    /**
     * Restarts all chats that were deleted using {@link #deleteAllChats()}.
     */
    private void restartChats() {
        // currentChatIds is a HashSet, so chats are recreated in no fixed order.
        for (String chatId : currentChatIds) {
            createChatForUser(chatId);
        }
    }

    public boolean isDiscussionCurrent(String discussionID) {
        // False until an ID has been set, and false for a null argument.
        return currentlyActiveDiscussionID != null && currentlyActiveDiscussionID.equals(discussionID);
    }

    /**
     * Creating again for the same peer replaces the map entry; the id set still holds that peer
     * once.
     */
    public void createChatForUser(String userXMPP){
        if (chatManager != null) {
            Chat chat = chatManager.createChat(userXMPP, null);
            if (chat != null) {
                currentChats.put(userXMPP, chat);
                currentChatIds.add(userXMPP);
            }
        }
    }

    public void removeChat(String userXMPP){
        // The id is forgotten only when a chat was mapped. After deleteAllChats, removing a peer
        // leaves its id, so restartChats recreates that chat.
        Chat chat = currentChats.remove(userXMPP);
        if (chat != null) {
            chat.close();
            currentChatIds.remove(userXMPP);
        }
    }

    public void sendOneShotMessage(ArrayMap<String, String> parameters) {
        // The caller's map is changed: recipient and body are removed and go into the stanza
        // itself. Only the entries left behind are copied into the extension.
        String userXmpp = parameters.remove(MessageAttributes.SEND_TO_USER_XMPP);
        String fromXMPP = xmppPreferenceStorage.getXmppUsername();
        String body = parameters.remove(MessageAttributes.BODY);
        Message message = new Message();
        message.setTo(userXmpp);
        message.setFrom(fromXMPP);
        // Every outgoing message uses this same packet ID. Where the caller set one, the message's
        // own id travels in the extension as msgId.
        message.setPacketID("ID_NOT_AVAILABLE");
        message.setBody(body);
        message.addExtension(mapToPacketExtension(parameters));
        // This chat is never put in currentChats and is closed in finally whether or not the send
        // works. Before init has succeeded there is no chat manager, and the message is not sent.
        if (chatManager == null) {
            fireMessageNotSentEvent();
            return;
        }
        Chat chat = chatManager.createChat(userXmpp, null);
        try {
            chat.sendMessage(message);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
            fireMessageNotSentEvent();
        } finally {
            chat.close();
        }
    }

    public boolean checkXmppConnection(){
        return xmppConnectionController.checkConnection(connection);
    }

    private void fireMessageReceivedInListenerEvent(Message receivedMessage) {
        bus.post(new MessageReceivedInListenerEvent(receivedMessage));
    }

    public void sendMessageWithParameters(ArrayMap<String, String> messageParameters){
        // As in sendOneShotMessage, these removals keep recipient and body out of the extension
        // and change the caller's map.
        String toXMPP = messageParameters.remove(MessageAttributes.SEND_TO_USER_XMPP);
        String fromXMPP = xmppPreferenceStorage.getXmppUsername();
        String body = messageParameters.remove(MessageAttributes.BODY);
        // We are creating a custom message. The body is the displayed text, the rest of the attributes will be inside
        // the PacketExtension.
        final Message message = new Message();
        message.setTo(toXMPP);
        message.setFrom(fromXMPP);
        message.setPacketID("ID_NOT_AVAILABLE");
        message.setBody(body);
        message.addExtension(mapToPacketExtension(messageParameters));

        sendMessageToUser(toXMPP, message);
    }

    private void sendMessageToUser(String userXMPP, Message message){
        // Reuses the mapped chat for this peer, creating and registering one on first use (none
        // before init has succeeded: the message is not sent).
        Chat chat = currentChats.get(userXMPP);
        if (chat == null){
            createChatForUser(userXMPP);
            chat = currentChats.get(userXMPP);
        }
        if (chat == null) {
            fireMessageNotSentEvent();
            return;
        }
        try {
            chat.sendMessage(message);
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
            fireMessageNotSentEvent();
        }
    }

    /**
     * Each entry becomes a child element named by its key inside <whoo xmlns="com:callavik:whoo">;
     * for example {dataType=0} gives <dataType>0</dataType>. ArrayMap orders keys by hash, so
     * element order does not follow the order of the puts.
     */
    private DefaultPacketExtension mapToPacketExtension(final ArrayMap<String, String> params) {

        DefaultPacketExtension packetExtension = new DefaultPacketExtension(WHOO_ELEMENT, WHOO_XML_NAMESPACE);
        Set<String> keys = params.keySet();
        for (String key : keys) {
            packetExtension.setValue(key, params.get(key));
        }
        return packetExtension;
    }

    private void fireMessageNotSentEvent(){
        bus.post(new MessageNotSentEvent());
    }

    private void fireChatCannotConnectEvent(){
        bus.post(new ChatCannotConnectEvent());
    }

    private ChatManagerListener getChatManagerListener(){
        return new ChatManagerListenerImpl(this);
    }

    private final static class ChatManagerListenerImpl implements ChatManagerListener {
        /**
         * Held weakly so the listener registered with the ChatManager does not keep the helper
         * reachable.
         */
        private final WeakReference<ChatHelper> chatHelperWeakReference;

        private ChatManagerListenerImpl(ChatHelper chatHelper) {
            chatHelperWeakReference = new WeakReference<>(chatHelper);
        }

        @Override
        public void chatCreated(Chat chat, boolean createdLocally) {
            // Runs for chats created locally and for chats opened by incoming messages. Each chat
            // gets its own listener, and all of them share one weak reference.
            MessageListener messageListener = new MessageListenerImpl(chatHelperWeakReference);
            chat.addMessageListener(messageListener);
        }
    }

    private final static class MessageListenerImpl implements MessageListener {

        private final WeakReference<ChatHelper> chatHelperWeakReference;

        private MessageListenerImpl(WeakReference<ChatHelper> chatHelperWeakReference) {
            this.chatHelperWeakReference = chatHelperWeakReference;
        }

        @Override
        public void processMessage(Chat chat, Message message) {
            // Once the helper has been collected, incoming messages are dropped without an event.
            if (chatHelperWeakReference.get() != null){
                chatHelperWeakReference.get().fireMessageReceivedInListenerEvent(message);
            }
        }
    }
}
