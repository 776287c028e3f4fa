/*
 * Drives the app as the host of an anonymous chat against a ChatPeer guest and checks sending from
 * the conversation screen. A sent text moves from SENDING to SENT on the server's confirmation and
 * to DELIVERED on the guest's receipt. An empty text adds no entry, and a send after the server
 * ended the session shows the not-sent toast. Reopening the conversation must not add
 * ChatEntryControlThread threads. The helpers read the list view's adapter, so they need the
 * conversation to be on screen.
 */
package com.callavik.whoo.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.callavik.whoo.AppDriver;
import com.callavik.whoo.R;
import com.callavik.whoo.activity.ChooseDisguiseActivityTest;
import com.callavik.whoo.activity.ConversationActivity;
import com.callavik.whoo.chat.ChatPeer;
import com.callavik.whoo.controllers.XMPPConnectionController;
import com.callavik.whoo.model.conversation.ChatEntry;
import com.callavik.whoo.model.conversation.ConversationEntry;
import com.callavik.whoo.network.ServerRegistrationTest;
import com.callavik.whoo.service.ChatService;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J11: the host sends a text in an anonymous chat; it goes out through ChatService and ChatHelper
 * and takes the server's and the peer's marks. Opening the conversation again starts no further
 * worker threads.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationMessagesFragmentTest {

    private final AppDriver driver = new AppDriver();

    @After
    public void stopApp() {
        driver.stopServices();
    }

    private int shownCount() {
        return driver.<ListView>view(R.id.conversation_fragment_list_view).getAdapter().getCount();
    }

    /** The last entry the conversation shows. */
    private ChatEntry shown() {
        // The newest entry is the adapter's last item; this needs at least one item in the list.
        return (ChatEntry) driver.<ListView>view(R.id.conversation_fragment_list_view).getAdapter().getItem(shownCount() - 1);
    }

    /** Types and sends a text, leaving the app's replies (confirmations, connection events) unhandled. */
    private void send(String text) {
        driver.<EditText>view(R.id.conversation_edit_text).setText(text);
        driver.view(R.id.conversation_send_message).performClick();
    }

    @Test
    public void aSentTextTurnsSentOnTheServersConfirmationAndDeliveredOnTheGuestsReceipt() throws Exception {
        try (ChatPeer guest = ChatPeer.signUp("100002", "Bruno", "Costa")) {
            ConversationEntry conversation = ChooseDisguiseActivityTest.startAnonymousChat(driver.signUp("100001"), "Blue Fox");

            send("Hi Bruno");
            // Checked right after the click, before any confirmation could have come back.
            assertEquals(ChatEntry.Status.SENDING, shown().getDeliveryStatus());

            // The guest picks out the app's message by the conversation's discussion id.
            Message received = guest.next("discussionId", conversation.getDiscussionID());
            assertEquals("Hi Bruno", received.getBody());
            assertEquals("Blue Fox", ChatPeer.field(received, "nickname"));
            // SENT needs only the server's confirmation; the guest has not answered yet.
            driver.await("the server's confirmation", 10000, () -> shown().getDeliveryStatus() == ChatEntry.Status.SENT);
            guest.sendReadReceipt(received);
            // The receipt names the server-stamped id, which the app maps to its sent entry and
            // marks DELIVERED.
            driver.await("the guest's read receipt", 10000, () -> shown().getDeliveryStatus() == ChatEntry.Status.DELIVERED);
        }
    }

    @Test
    public void anEmptyTextIsNotSent() throws Exception {
        try (ChatPeer guest = ChatPeer.signUp("100002", "Bruno", "Costa")) {
            ChooseDisguiseActivityTest.startAnonymousChat(driver.signUp("100001"), "Blue Fox");
            // The count is taken before sending and compared after a settle, so an entry added
            // asynchronously would still be seen.
            int shown = shownCount();

            send("");

            driver.settle(1000);
            assertEquals(shown, shownCount());
        }
    }

    @Test
    public void aSendOnALostConnectionSaysTheMessageWasNotSent() throws Exception {
        try (ChatPeer guest = ChatPeer.signUp("100002", "Bruno", "Costa")) {
            ChooseDisguiseActivityTest.startAnonymousChat(driver.signUp("100001"), "Blue Fox");
            XMPPTCPConnection connection = AppDriver.field(driver.service(ChatService.class), XMPPConnectionController.class).getConnection();
            // the same account signs in elsewhere: the server ends the app's session
            XMPPTCPConnection elsewhere = ServerRegistrationTest.logIn(ServerRegistrationTest.register("100001", "Anna", "Berg").xmpp);
            // Waits at most 100 × 50 ms = 5 s for the app's connection to drop, leaving early once
            // it does; a connection still up does not fail the test here.
            for (int wait = 0; wait < 100 && connection.isConnected(); wait++) {
                Thread.sleep(50);
            }
            // Clearing recorded toasts makes the assertion see only the toast from this send.
            ShadowToast.reset();

            send("Are you there?");

            assertEquals(driver.app.getString(R.string.conversation_message_not_sent), ShadowToast.getTextOfLatestToast());
            elsewhere.disconnect();
        }
    }

    private static long liveThreads(String name) {
        // Counts live threads by exact name across the whole process.
        return Thread.getAllStackTraces().keySet().stream().filter((Thread thread) -> thread.getName().equals(name)).count();
    }

    @Test
    public void openingAConversationAgainStartsNoFurtherWorkerThreads() throws Exception {
        try (ChatPeer guest = ChatPeer.signUp("100002", "Bruno", "Costa")) {
            ConversationEntry conversation = ChooseDisguiseActivityTest.startAnonymousChat(driver.signUp("100001"), "Blue Fox");
            // The baseline is taken after the first opening, so only threads added by later
            // openings change the count.
            long threads = liveThreads("ChatEntryControlThread");

            for (int again = 0; again < 2; again++) {
                // Leaves and reopens the conversation twice.
                driver.back().start(ConversationActivity.createIntent(driver.app, conversation.getDiscussionID()));
            }

            assertEquals(threads, liveThreads("ChatEntryControlThread"));
        }
    }
}
