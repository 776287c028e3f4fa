/*
 * Drives the guess flow of an anonymous chat. A ChatPeer hosts the chat; the app's user opens
 * Guess from the conversation menu and picks a friend. The test then reads the result screen, the
 * message the host receives and the stored conversation. guess() is the shared path: it waits for
 * the picker to fill, recreates the activity if asked, finds the friend by display name and waits
 * for the result text. shows() checks texts against the screen dump, and the remaining guess count
 * is read from or written to WhooPreferenceStorage.
 */
package com.callavik.whoo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.callavik.whoo.AppDriver;
import com.callavik.whoo.R;
import com.callavik.whoo.chat.ChatPeer;
import com.callavik.whoo.chat.IncomingMessagesProcessorTest;
import com.callavik.whoo.model.conversation.ConversationEntry;
import com.callavik.whoo.model.facebook.FriendData;
import com.callavik.whoo.network.ServerRegistrationTest;
import com.callavik.whoo.network.responses.CreateDiscussionResponse;
import com.callavik.whoo.storage.WhooPreferenceStorage;

import org.jivesoftware.smack.packet.Message;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J15: the guest guesses who is behind an anonymous chat; the backend decides, the host is told,
 * a wrong guess spends one; with none left the countdown shows.
 */
@RunWith(RobolectricTestRunner.class)
public class GuessUserActivityTest {

    private final AppDriver driver = new AppDriver();

    @After
    public void stopApp() {
        driver.stopServices();
    }

    /**
     * In the conversation: Guess, then (after a rotation, if asked) the friend of the given name;
     * waits for the backend's answer. Returns the picker's screen.
     */
    private String guess(String friendName, boolean rotated) {
        // The picker counts as ready only once its list has at least one friend.
        driver.menu(R.id.conversation_menu_guess).await("the friends picker", 10000,
                () -> driver.<ListView>view(R.id.fragment_friends_list_view).getCount() > 0);
        // The picker's screen is captured before any rotation so that the caller can check its
        // guess count and heading.
        String picker = driver.screen();
        if (rotated) {
            driver.recreate();
        }
        ListView friends = driver.view(R.id.fragment_friends_list_view);
        int position = 0;
        // A linear scan by display name; the named friend has to be in the list.
        while (!friendName.equals(((FriendData) friends.getAdapter().getItem(position)).getDisplayName())) {
            position++;
        }
        driver.tapItem(R.id.fragment_friends_list_view, position);
        // The result is ready once GuessUserActivity is on top and its result text is not empty.
        driver.await("the guess's result", 10000, () -> driver.current() instanceof GuessUserActivity
                && driver.<TextView>view(R.id.fragment_guess_user_success_text).getText().length() > 0);
        return picker;
    }

    private boolean shows(String... texts) {
        for (String text : texts) {
            if (!driver.screen().contains(text)) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void aWrongGuessSpendsOneAndTheRightOneShowsWhoItIs() throws Exception {
        // A third registered user gives the picker a friend who is not the host, for the wrong
        // guess.
        ServerRegistrationTest.register("100003", "Chloe", "Dubois");
        try (ChatPeer host = ChatPeer.signUp("100002", "Bruno", "Costa")) {
            CreateDiscussionResponse discussion = IncomingMessagesProcessorTest.openChatFromAnonymousHost(driver, host);
            String picker = guess("Chloe Dubois", true);
            assertTrue(picker, picker.contains("[You have 3 guesses left]") && picker.contains("[Who is Blue Fox?]"));
            assertTrue(driver.screen(), shows("[Wrong guess!]", "[Blue Fox is not Chloe Dubois.]", "[Blue Fox]"));
            // The host receives a message with dState 256 whose body reports the wrong guess.
            Message told = host.next("dState", "256");
            assertEquals("Anna Berg tried to guess who Blue Fox is, and guessed wrong.", told.getBody());
            // leaving the result and coming back does not guess again
            driver.leaveAndReturn();
            // Real time passes, then queued work runs, so a repeated guess would have spent
            // another one before the count below is read.
            Thread.sleep(1000);
            driver.settle(100);
            // One wrong guess from three leaves two.
            assertEquals(2, new WhooPreferenceStorage(driver.app).getFreeGuessesCount());
            driver.tap(R.id.fragment_guess_user_ok_button);
            driver.await("the saved failure", 10000, () -> shows("[You guessed Chloe Dubois, but Blue Fox is someone else.]"));
            // The second guess uses no rotation, and its picker shows the count of two.
            assertTrue(guess("Bruno Costa", false).contains("You have 2 guesses left"));
            assertTrue(driver.screen(), shows("[You got it!]", "[Blue Fox is Bruno Costa.]", "[Bruno Costa]"));
            assertEquals("Anna Berg guessed who you are!", host.next("dState", "259").getBody());
            driver.await("the real picture", 10000, () -> driver.view(R.id.fragment_guess_user_real_picture).getVisibility() == View.VISIBLE);
            // After the right guess, the stored conversation is no longer anonymous and carries
            // the host's real name.
            ConversationEntry conversation = IncomingMessagesProcessorTest.conversation(driver, discussion.discussionID);
            assertFalse(conversation.isChatAnonymous());
            assertEquals("Bruno Costa", conversation.getFriendName());
        }
    }

    @Test
    public void withNoGuessLeftTheCountdownShowsInsteadOfThePicker() throws Exception {
        try (ChatPeer host = ChatPeer.signUp("100002", "Bruno", "Costa")) {
            IncomingMessagesProcessorTest.openChatFromAnonymousHost(driver, host);
            // Writes zero through the activity's own storage, so the menu tap below reads it.
            AppDriver.field(driver.current(), WhooPreferenceStorage.class).setFreeGuessesCount(0);

            driver.menu(R.id.conversation_menu_guess).settle(1000);

            assertTrue(driver.screen(), driver.<TextView>view(R.id.guesses_countdown_subtext).getText().toString().startsWith("You have used all your guesses."));
            // The timer shows hours 23 or 24 followed by two-digit minutes and seconds.
            assertTrue(driver.<TextView>view(R.id.guesses_countdown_timer).getText().toString().matches("2[34]:\\d\\d:\\d\\d"));
        }
    }
}
