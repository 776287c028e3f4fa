/*
 * Drives the signed-up app as the guest while a ChatPeer plays the host. It checks that
 * ChatService stores incoming messages, creates the conversation, shows the entries on screen and
 * sends read receipts. The public static helpers sign the app up, send host messages and open a
 * conversation, and other test classes reuse them. Assertions read the app's state by reflection
 * through AppDriver.field: the XMPP connection, the IncomingMessagesProcessor and its controllers.
 * Every test stops the app's services afterwards so no connection outlives it.
 */
package com.callavik.whoo.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.callavik.whoo.AppDriver;
import com.callavik.whoo.activity.ConversationActivity;
import com.callavik.whoo.activity.MainActivity;
import com.callavik.whoo.controllers.ChatEntryController;
import com.callavik.whoo.controllers.ConversationsController;
import com.callavik.whoo.controllers.XMPPConnectionController;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.event.main.MessageReceivedInListenerEvent;
import com.callavik.whoo.model.conversation.ChatEntry;
import com.callavik.whoo.model.conversation.ConversationEntry;
import com.callavik.whoo.network.responses.CreateDiscussionResponse;
import com.callavik.whoo.service.ChatService;
import com.squareup.otto.Subscribe;

import org.jivesoftware.smack.util.StringUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * J5: the guest's app receives the host's messages through ChatService: a new conversation with
 * its init message, the entries shown in the open conversation, read receipts to the host.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingMessagesProcessorTest {

    private final AppDriver driver = new AppDriver();
    /**
     * A new hex discussion id for each test instance, so a run never finds a conversation left by
     * an earlier one.
     */
    private final String discussionId = "d" + Long.toHexString(System.nanoTime());
    /**
     * Filled by on() from event delivery and read by the test thread, hence a list that tolerates
     * concurrent access.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();

    @After
    public void stopApp() {
        driver.stopServices();
    }

    /** Signs the app up as account 100001 (the guest); returns the address a host sends to. */
    public static String signUpGuest(AppDriver driver) throws Exception {
        driver.signUp("100001");
        // getUser gives the full address with its resource; the host is given the bare one.
        String user = AppDriver.field(driver.service(ChatService.class), XMPPConnectionController.class).getConnection().getUser();
        return StringUtils.parseBareAddress(user);
    }

    /**
     * Sends a text of the discussion as the app of an anonymous host "Blue Fox" sends it; more
     * whoo name, value pairs add fields or replace them (a picture's or voice's dataType, fileURL...).
     */
    public static void sendAsAnonymousHost(ChatPeer host, String guest, String discussionId, String text, String msgId,
                                           String... more) throws Exception {
        // Defaults for a text; more is appended after them, and since a repeated name keeps its
        // later value, the extra pairs override these. For example, more = {"dataType", "1"} makes
        // the stanza carry dataType 1.
        String[] fields = {"platform", "1", "dState", "0", "dataType", "0", "msgId", msgId,
                "discussionId", discussionId, "fakePhoto", "avatar_cat.jpg", "nickname", "Blue Fox"};
        String[] all = Arrays.copyOf(fields, fields.length + more.length);
        System.arraycopy(more, 0, all, fields.length, more.length);
        host.send(guest, text, all);
    }

    /**
     * The guest's side of an anonymous chat: the host "Blue Fox" creates the discussion with the
     * guest app (signed up here) on the backend as its app does, and writes in it; opens the
     * guest's conversation and returns the discussion (its id, the guest's address).
     */
    public static CreateDiscussionResponse openChatFromAnonymousHost(AppDriver driver, ChatPeer host) throws Exception {
        driver.signUp("100001");
        CreateDiscussionResponse discussion = host.createDiscussion("100001", "Blue Fox", "avatar_cat.jpg");
        // Sends to the xmppUsername the backend returned for the guest. Waiting for msgId 100 then
        // consumes the server's confirmation, so the message is known to have been taken by the
        // server.
        sendAsAnonymousHost(host, discussion.xmppUsername, discussion.discussionID, "Guess who", "100");
        host.next("msgId", "100");
        // Polls for up to 10 s until the processor has stored the conversation, then opens it.
        driver.await("the guest's conversation", 10000, () -> conversation(driver, discussion.discussionID));
        driver.start(ConversationActivity.createIntent(driver.app, discussion.discussionID));
        return discussion;
    }

    private static IncomingMessagesProcessor processor(AppDriver driver) throws Exception {
        return AppDriver.field(driver.service(ChatService.class), IncomingMessagesProcessor.class);
    }

    /** The app's stored conversation of the discussion, or null. */
    public static ConversationEntry conversation(AppDriver driver, String discussionId) throws Exception {
        return AppDriver.field(processor(driver), ConversationsController.class).getConversation(discussionId);
    }

    private ConversationEntry conversation() throws Exception {
        return conversation(driver, discussionId);
    }

    private long stored(String text) throws Exception {
        // Counts stored entries with exactly this text, which lets callers detect both absence and
        // duplicates.
        return AppDriver.field(processor(driver), ChatEntryController.class)
                .getAllChatEntries().stream().filter((ChatEntry entry) -> text.equals(entry.getMessageText())).count();
    }

    @Test
    public void aHostsTextStartsAGuestConversationThatShowsItsMessagesAndConfirmsThem() throws Exception {
        try (ChatPeer host = ChatPeer.signUp("100002", "Bruno", "Costa")) {
            String guest = signUpGuest(driver);

            sendAsAnonymousHost(host, guest, discussionId, "Guess who", "100");
            // The server's confirmation carries the id it stamped on the delivered message; the
            // guest's later read receipt must name that same id.
            String firstId = host.next("msgId", "100").getPacketID();
            ConversationEntry conversation = driver.await("the new conversation", 10000, this::conversation);
            // The app is on the receiving side, so it is not the host, and the nickname comes from
            // the message's whoo field.
            assertFalse(conversation.isHost());
            assertEquals("Blue Fox", conversation.getNickName());

            driver.start(ConversationActivity.createIntent(driver.app, discussionId));
            assertTrue(driver.screen(), driver.screen().contains("Blue Fox started an anonymous chat with you. Guess who it is!"));
            assertTrue(driver.screen(), driver.screen().contains("Guess who"));
            // The read receipt follows only once the open conversation shows the message.
            assertEquals(firstId, ChatPeer.field(host.next("confirmation", "received"), "id"));

            sendAsAnonymousHost(host, guest, discussionId, "Still there?", "101");
            String secondId = host.next("msgId", "101").getPacketID();
            // With the conversation already open, the new text appears without reopening it.
            driver.await("the text in the open conversation", 10000, () -> driver.screen().contains("Still there?"));
            assertEquals(secondId, ChatPeer.field(host.next("confirmation", "received"), "id"));
        }
    }

    @Test
    public void aMessageSentWhileTheAppWasClosedArrivesWhenMainStartsTheChatAgain() throws Exception {
        try (ChatPeer host = ChatPeer.signUp("100002", "Bruno", "Costa")) {
            String guest = signUpGuest(driver);
            // The full address of the app's session is taken before the services stop, so
            // awaitGone can ping exactly that session.
            String session = AppDriver.field(driver.service(ChatService.class), XMPPConnectionController.class).getConnection().getUser();
            driver.stopServices();
            // Sending only after the server has dropped the session makes it keep the message
            // instead of delivering it to a dying connection.
            host.awaitGone(session);

            sendAsAnonymousHost(host, guest, discussionId, "Sent while you were away", "100");
            host.next("msgId", "100");
            // Starting MainActivity brings the chat back up, and the server then hands over the
            // message it kept.
            driver.start(MainActivity.createIntent(driver.app));

            driver.await("the message kept by the server", 10000, () -> stored("Sent while you were away") == 1);
        }
    }

    /**
     * Receives events only in the test that registers this instance on the app's bus.
     */
    @Subscribe
    public void on(MessageReceivedInListenerEvent event) {
        received.add(event.message.getBody());
    }

    @Test
    public void aMessageArrivesAndIsStoredOnceAfterTheChatIsSetUpAgain() throws Exception {
        try (ChatPeer host = ChatPeer.signUp("100002", "Bruno", "Costa")) {
            String guest = signUpGuest(driver);
            // as after a reconnection or re-authentication of the same connection
            AppDriver.field(driver.service(ChatService.class), ChatHelper.class).init();
            AppDriver.field(driver.service(ChatService.class), EventBus.class).register(this);

            sendAsAnonymousHost(host, guest, discussionId, "Only once", "100");
            host.next("msgId", "100");
            // Waits for the first save; the following one-second settle gives a duplicate time to
            // appear before the exact counts are asserted.
            driver.await("the message", 10000, () -> stored("Only once") > 0);

            driver.settle(1000);
            assertEquals(1, stored("Only once"));
            assertEquals(Arrays.asList("Only once"), received);
        }
    }
}
