/*
 * Drives the reveal flow from the host's conversation: open the menu, confirm the prompt that
 * names the friend, then check the outcome. On success the ChatPeer guest gets the reveal message,
 * the chat shows the reveal line and the stored conversation is no longer anonymous. When the
 * backend has no such discussion, the app shows the reveal error dialog and the chat stays
 * anonymous.
 */
package com.callavik.whoo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.callavik.whoo.AppDriver;
import com.callavik.whoo.R;
import com.callavik.whoo.activity.ChooseDisguiseActivityTest;
import com.callavik.whoo.activity.ConversationActivity;
import com.callavik.whoo.chat.ChatPeer;
import com.callavik.whoo.chat.IncomingMessagesProcessorTest;
import com.callavik.whoo.model.conversation.ConversationEntry;

import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J16: the host reveals itself: the confirmation, the backend's reveal, the reveal message to the
 * guest and the chat no longer anonymous; a reveal the backend refuses shows the reveal error.
 */
@RunWith(RobolectricTestRunner.class)
public class RevealConfirmationFragmentTest {

    private final AppDriver driver = new AppDriver();

    @After
    public void stopApp() {
        driver.stopServices();
    }

    /** In the host's conversation: Reveal, then Confirm on the confirmation that names the friend. */
    private void reveal(String friendName) {
        // The confirmation names the friend by full name, which the assertion checks before
        // confirming.
        driver.menu(R.id.conversation_menu_reveal);
        assertTrue(driver.screen(), driver.screen().contains("Reveal yourself to " + friendName + "?"));
        driver.tap(R.id.reveal_confirmation_confirm_button);
    }

    private ConversationEntry conversation(String discussionId) throws Exception {
        return IncomingMessagesProcessorTest.conversation(driver, discussionId);
    }

    @Test
    public void confirmRevealsOnTheBackendTellsTheGuestAndUpdatesTheChat() throws Exception {
        try (ChatPeer guest = ChatPeer.signUp("100002", "Bruno", "Costa")) {
            String discussionId = ChooseDisguiseActivityTest.startAnonymousChat(driver.signUp("100001"), "Blue Fox").getDiscussionID();
            // A text is sent first, so the conversation has a message before the reveal.
            driver.type(R.id.conversation_edit_text, "Hi Bruno").tap(R.id.conversation_send_message);

            reveal("Bruno Costa");

            // Waits for the reveal message, picked out by its dState field, and checks its text,
            // the host's fbId and dataType.
            Message revealed = guest.next("dState", "1");
            assertEquals("Blue Fox has revealed who they are. Tap to see!", revealed.getBody());
            assertEquals("100001", ChatPeer.field(revealed, "fbId"));
            assertEquals("3", ChatPeer.field(revealed, "dataType"));
            driver.await("the reveal in the chat", 10000, () -> driver.screen().contains("You revealed your identity to Bruno Costa."));
            // The stored conversation, not only the screen, must drop anonymity.
            assertFalse(conversation(discussionId).isChatAnonymous());
        }
    }

    @Test
    public void aRevealTheBackendRefusesShowsTheRevealError() throws Exception {
        try (ChatPeer guest = ChatPeer.signUp("100002", "Bruno", "Costa")) {
            // The app is signed up through the guest helper only to get its address; the peer's
            // message below makes the app the host.
            String host = IncomingMessagesProcessorTest.signUpGuest(driver);
            // a guest writes in a discussion the backend never made: the app hosts it, the backend knows none
            String discussionId = "d" + Long.toHexString(System.nanoTime());
            // The peer sends its own nickname, fbId and an anonymous name, so the app takes the
            // conversation as one it hosts, with the peer as the friend.
            guest.send(host, "Who are you?", "platform", "1", "dState", "256", "dataType", "0", "msgId", "100",
                    "discussionId", discussionId, "fakePhoto", "avatar_cat.jpg", "nickname", "Bruno Costa",
                    "anonymous", "Blue Fox", "fbId", "100002");
            // Waits until the incoming message has created the conversation.
            driver.await("the conversation", 10000, () -> conversation(discussionId));
            driver.start(ConversationActivity.createIntent(driver.app, discussionId));

            reveal("Bruno Costa");

            // The screen text lists an open dialog as "| dialog: [text]", so this matches the
            // reveal error dialog itself.
            driver.await("the reveal error", 10000, () -> driver.screen().contains(
                    "| dialog: [" + driver.app.getString(R.string.conversation_reveal_error) + "]"));
            // A refused reveal leaves the stored conversation anonymous.
            assertTrue(conversation(discussionId).isChatAnonymous());
        }
    }
}
