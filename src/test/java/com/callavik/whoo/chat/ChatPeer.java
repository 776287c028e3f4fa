/*
 * Acts as the other party of a chat in tests by driving a real XMPP client and the backend's HTTP
 * API. The constructor attaches a listener that queues every incoming message before connecting
 * and logging in, so nothing that arrives right after login is lost. next drains that queue until
 * a message has the wanted whoo field, and send, sendReadReceipt and field build and read that
 * same whoo element. awaitGone pings a full address until the server itself reports it
 * unavailable. Callers must close the peer to disconnect, which the tests do with
 * try-with-resources.
 */
package com.callavik.whoo.chat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.callavik.whoo.network.ApiRequestFactory;
import com.callavik.whoo.network.ServerRegistrationTest;
import com.callavik.whoo.network.responses.CreateDiscussionResponse;
import com.callavik.whoo.network.responses.RegistrationResponseData;
import com.google.gson.JsonParser;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.DefaultPacketExtension;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import whooapi.WhooApiServer;

/**
 * The other user of a chat in a test: a Smack 4.0.7 client registered on the stand-in backend
 * (a Facebook friend of the app's user) and logged in to the XMPP server, speaking the app's
 * protocol (contracts.md §3): messages carry the text as body and every other field in
 * {@code <whoo xmlns="com:callavik:whoo">}.
 */
public final class ChatPeer implements AutoCloseable {

    /**
     * One time budget, used by both next and awaitGone for their whole wait rather than per
     * message or per ping.
     */
    private static final long WAIT_SECONDS = 20;

    public final RegistrationResponseData registration;
    private final XMPPTCPConnection connection;
    /**
     * Filled by the listener on the connection's thread and drained by next on the test thread;
     * messages that next skips are removed for good.
     */
    private final BlockingQueue<Message> received = new LinkedBlockingQueue<>();

    private ChatPeer(RegistrationResponseData registration) throws Exception {
        this.registration = registration;
        connection = new XMPPTCPConnection(new ConnectionConfiguration(registration.xmpp.server, registration.xmpp.port));
        // The cast to Message holds because the PacketTypeFilter passes only Message packets. The
        // listener is added before connect so early messages are queued too.
        connection.addPacketListener((Packet packet) -> received.add((Message) packet), new PacketTypeFilter(Message.class));
        connection.connect();
        connection.login(registration.xmpp.user, registration.xmpp.password);
    }

    /** Registers the given account of stubs/facebook/accounts.json and logs it in. */
    public static ChatPeer signUp(String fbId, String firstName, String lastName) throws Exception {
        return new ChatPeer(ServerRegistrationTest.register(fbId, firstName, lastName));
    }

    /** The bare address the app's host sends to (create_discussion's user). */
    public String jid() {
        // Bare address with no resource, so the server routes it to whichever session the peer
        // has.
        return registration.xmpp.user + "@" + registration.xmpp.server;
    }

    /** As a host's app does on Done (J10): creates an anonymous discussion with the friend on the backend. */
    public CreateDiscussionResponse createDiscussion(String friendFbId, String nickname, String avatar) throws Exception {
        return ServerRegistrationTest.post("api/", registration.token,
                ApiRequestFactory.createDiscussionRequest(friendFbId, avatar, nickname), CreateDiscussionResponse.class);
    }

    /** Sends a chat message as the app does (no id of its own); fields are whoo name, value pairs. */
    public void send(String to, String body, String... fields) throws Exception {
        Message message = new Message(to, Message.Type.chat);
        // Clearing the id Smack would assign sends the stanza without one, so the server stamps
        // its own id, which the sender later sees in the confirmation.
        message.setPacketID(Packet.ID_NOT_AVAILABLE);
        message.setBody(body);
        DefaultPacketExtension whoo = new DefaultPacketExtension(ChatHelper.WHOO_ELEMENT, ChatHelper.WHOO_XML_NAMESPACE);
        // Fields are read as name, value pairs, so an even count is required.
        // DefaultPacketExtension keeps one value per name, so a name given twice keeps its later
        // value; callers rely on this to override defaults.
        for (int i = 0; i < fields.length; i += 2) {
            whoo.setValue(fields[i], fields[i + 1]);
        }
        message.addExtension(whoo);
        connection.sendPacket(message);
    }

    /** Uploads a picture or sound file as the app does before it sends it; returns the URL the backend serves it at. */
    public String upload(File file) throws Exception {
        RequestBody body = new MultipartBuilder().type(MultipartBuilder.FORM).addFormDataPart("name", file.getName())
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file)).build();
        // The base URL comes from the system property named by WhooApiServer.UNSECURE_PROPERTY and
        // must end with a slash, because "api/upload/" is appended directly. The session token
        // goes in the AUTH_TOKEN header.
        Request request = new Request.Builder().url(System.getProperty(WhooApiServer.UNSECURE_PROPERTY) + "api/upload/")
                .header("AUTH_TOKEN", registration.token).post(body).build();
        Response response = new OkHttpClient().newCall(request).execute();
        // A non-2xx answer fails the test with the HTTP status message.
        assertTrue(response.message(), response.isSuccessful());
        // The backend's JSON answer must be an object with a string "url"; anything else throws
        // here.
        return new JsonParser().parse(response.body().string()).getAsJsonObject().get("url").getAsString();
    }

    /** Answers a received message with the read receipt the app sends when it shows it. */
    public void sendReadReceipt(Message message) throws Exception {
        // The receipt goes back to the sender's full address with no body, and its id is the
        // packet id the server stamped on the received message. The app matches that id against
        // the code the server confirmed earlier.
        send(message.getFrom(), null, "platform", "1", "confirmation", "received", "id", message.getPacketID());
    }

    /** Waits for the next message whose whoo field has the given value, skipping others. */
    public Message next(String field, String value) throws InterruptedException {
        // The deadline is fixed once, so skipping many unrelated messages cannot stretch the wait
        // past WAIT_SECONDS.
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(WAIT_SECONDS);
        Message message;
        do {
            // Each poll waits only for the time left. Once the deadline has passed, the remainder
            // is zero or negative and poll returns null at once if the queue is empty, which ends
            // the loop.
            message = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        } while (message != null && !value.equals(field(message, field)));
        // Null here means the deadline passed without a matching message.
        assertNotNull("no message with " + field + "=" + value, message);
        return message;
    }

    /**
     * Waits until the server has ended the session of the given full address, as after that user
     * disconnected: the server itself then answers a ping to it as unavailable.
     */
    public void awaitGone(String fullAddress) throws Exception {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(WAIT_SECONDS);
        while (System.currentTimeMillis() < end) {
            // A fresh IQ each round gets its own packet id, so the collector never picks up the
            // answer to an earlier ping.
            IQ ping = new IQ() {
                @Override
                public String getChildElementXML() {
                    return "<ping xmlns='urn:xmpp:ping'/>";
                }
            };
            ping.setTo(fullAddress);
            // The collector is created before sending, so an answer that comes back at once is
            // still caught.
            PacketCollector answers = connection.createPacketCollector(new PacketIDFilter(ping.getPacketID()));
            connection.sendPacket(ping);
            // Waits at most 500 ms per ping; with no answer the loop sends another ping until the
            // overall deadline.
            Packet answer = answers.nextResult(500);
            // Cancelling removes the collector from the connection, so collectors do not pile up
            // over the rounds.
            answers.cancel();
            // Only a service-unavailable error counts as gone. A reply from a live client, another
            // error or a timeout leads to a new ping.
            if (answer != null && answer.getError() != null && "service-unavailable".equals(answer.getError().getCondition())) {
                return;
            }
        }
        // Reached only when every ping within WAIT_SECONDS got some other outcome.
        throw new AssertionError(fullAddress + " is still connected");
    }

    /** A field of a message's whoo element, or null. */
    public static String field(Message message, String name) {
        DefaultPacketExtension whoo = (DefaultPacketExtension) message.getExtension(ChatHelper.WHOO_ELEMENT, ChatHelper.WHOO_XML_NAMESPACE);
        // Null both when the message has no whoo element and when the element lacks that field.
        return whoo == null ? null : whoo.getValue(name);
    }

    @Override
    public void close() throws Exception {
        connection.disconnect();
    }
}
