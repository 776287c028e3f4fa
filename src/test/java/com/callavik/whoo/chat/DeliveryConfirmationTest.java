/*
 * Runs two real clients against the XMPP server to check how the server treats messages that carry
 * the whoo element and no id of their own. Each delivered message gets a server id, and the sender
 * then receives a bodiless confirmation with that same id, echoing msgId and discussionId. Two
 * messages in a row must yield two confirmations in send order with distinct ids.
 */
package com.callavik.whoo.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.callavik.whoo.network.ServerRegistrationTest;
import com.callavik.whoo.network.responses.RegistrationResponseData;

import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.DefaultPacketExtension;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A message carrying the app's whoo element, built as ChatHelper builds it (no id of its own), gets
 * a fresh id from the XMPP server, and its sender gets the delivery confirmation with that id.
 */
public class DeliveryConfirmationTest {

    /**
     * Returns a queue fed by a Message-only listener; the caller must attach it before anything is
     * sent to that connection.
     */
    private static BlockingQueue<Message> messagesTo(XMPPTCPConnection connection) {
        final BlockingQueue<Message> messages = new LinkedBlockingQueue<>();
        connection.addPacketListener((Packet packet) -> messages.add((Message) packet), new PacketTypeFilter(Message.class));
        return messages;
    }

    private static Message whooMessage(String to, String msgId) {
        Message message = new Message(to, Message.Type.chat);
        // No id of its own, as the app sends it, so any id seen afterwards was set by the server.
        message.setPacketID(Packet.ID_NOT_AVAILABLE);
        message.setBody("hello");
        DefaultPacketExtension whoo = new DefaultPacketExtension("whoo", "com:callavik:whoo");
        whoo.setValue("dataType", "0");
        whoo.setValue("dState", "256");
        whoo.setValue("platform", "1");
        whoo.setValue("msgId", msgId);
        whoo.setValue("discussionId", "d1e2f3a4b5");
        message.addExtension(whoo);
        return message;
    }

    @Test
    public void whooMessageIsStampedAndConfirmedToItsSender() throws Exception {
        RegistrationResponseData host = ServerRegistrationTest.register("100002", "Ben", "Cole");
        RegistrationResponseData guest = ServerRegistrationTest.register("100003", "Cara", "Diaz");
        XMPPTCPConnection hostConnection = ServerRegistrationTest.logIn(host.xmpp);
        XMPPTCPConnection guestConnection = ServerRegistrationTest.logIn(guest.xmpp);
        // Both queues exist before the guest sends, so neither the delivery nor the confirmation
        // can slip past them.
        BlockingQueue<Message> toHost = messagesTo(hostConnection);
        BlockingQueue<Message> toGuest = messagesTo(guestConnection);

        // the guest answers the host at the full JID it took from the host's first message
        String hostJid = host.xmpp.user + "@" + host.xmpp.server + "/Smack";
        guestConnection.sendPacket(whooMessage(hostJid, "100"));
        guestConnection.sendPacket(whooMessage(hostJid, "101"));

        // poll returns null after 10 s, and the following dereference then fails the test.
        Message delivered = toHost.poll(10, TimeUnit.SECONDS);
        Message confirmation = toGuest.poll(10, TimeUnit.SECONDS);
        assertNotNull(delivered.getPacketID());
        // The confirmation's id equals the id of the message the host got, which is how the sender
        // links the two.
        assertEquals(delivered.getPacketID(), confirmation.getPacketID());
        DefaultPacketExtension whoo = (DefaultPacketExtension) confirmation.getExtension("whoo", "com:callavik:whoo");
        assertEquals("100", whoo.getValue("msgId"));
        assertEquals("d1e2f3a4b5", whoo.getValue("discussionId"));
        // Only the identifying fields come back: no dataType and no body.
        assertNull(whoo.getValue("dataType"));
        assertNull(confirmation.getBody());

        // Relies on confirmations reaching the guest in the order the messages were sent, so the
        // second one names msgId 101.
        Message second = toGuest.poll(10, TimeUnit.SECONDS);
        assertEquals("101", ((DefaultPacketExtension) second.getExtension("whoo", "com:callavik:whoo")).getValue("msgId"));
        // Each delivered message gets its own server id, so the two confirmations differ.
        assertNotEquals(confirmation.getPacketID(), second.getPacketID());
        hostConnection.disconnect();
        guestConnection.disconnect();
    }
}
