/*
 * One test plays the guest in the app against a host ChatPeer. The host sends a reveal message,
 * the app shows a button to view it, and tapping that button notifies the host and opens the
 * revealed identity. The test then recreates that screen to check that its fragment survives,
 * returns to the chat and confirms the reveal text was stored exactly once. Services are stopped
 * after each test.
 */
package com.callavik.whoo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.callavik.whoo.AppDriver;
import com.callavik.whoo.R;
import com.callavik.whoo.chat.ChatPeer;
import com.callavik.whoo.chat.IncomingMessagesProcessor;
import com.callavik.whoo.chat.IncomingMessagesProcessorTest;
import com.callavik.whoo.controllers.ChatEntryController;
import com.callavik.whoo.fragment.ViewRevealedIdentityFragment;
import com.callavik.whoo.model.conversation.ChatEntry;
import com.callavik.whoo.network.responses.CreateDiscussionResponse;
import com.callavik.whoo.service.ChatService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J17: the guest receives the host's reveal, views the revealed identity, and the host is told.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewRevealedIdentityActivityTest {

    private final AppDriver driver = new AppDriver();

    @After
    public void stopApp() {
        driver.stopServices();
    }

    @Test
    public void theGuestViewsTheRevealedHostAndTheHostIsTold() throws Exception {
        try (ChatPeer host = ChatPeer.signUp("100002", "Bruno", "Costa")) {
            CreateDiscussionResponse discussion = IncomingMessagesProcessorTest.openChatFromAnonymousHost(driver, host);
            // the reveal as the host's app sends it (J16)
            host.send(discussion.xmppUsername, "Blue Fox has revealed who they are. Tap to see!", "platform", "1",
                    "dState", "1", "dataType", "3", "discussionId", discussion.discussionID, "fakePhoto", "avatar_cat.jpg",
                    "nickname", "Blue Fox", "fbId", "100002");
            driver.await("the view-identity button", 10000,
                    () -> driver.view(R.id.conversation_view_anonymous_identity_button).getVisibility() == View.VISIBLE);

            driver.tap(R.id.conversation_view_anonymous_identity_button);

            // Viewing the reveal sends the host a message with dState 259 that names who the host
            // is.
            assertEquals("Anna Berg has seen that you are Bruno Costa.", host.next("dState", "259").getBody());
            driver.await("the real picture and name", 10000, () -> driver.current() instanceof ViewRevealedIdentityActivity
                    && driver.view(R.id.fragment_revealed_identity_real_image).getVisibility() == View.VISIBLE
                    && driver.screen().contains("[Bruno Costa] [Blue Fox is Bruno Costa.]"));
            // Recreating the screen, as a rotation does, must keep its fragment in place.
            driver.recreate();
            assertNotNull(AppDriver.field(driver.current(), ViewRevealedIdentityFragment.class));
            driver.tap(R.id.reveal_identity_ok_button);
            assertEquals(ConversationActivity.class, driver.current().getClass());
            // The chat entries are read from the controller inside the running chat service's
            // message processor.
            ChatEntryController entries = AppDriver.field(AppDriver.field(driver.service(ChatService.class),
                    IncomingMessagesProcessor.class), ChatEntryController.class);
            // The reveal text must be stored exactly once, with no duplicate after the recreate
            // and the return.
            assertEquals(1, entries.getAllChatEntries().stream().filter((ChatEntry entry) -> "Blue Fox is Bruno Costa.".equals(entry.getMessageText())).count());
        }
    }
}
