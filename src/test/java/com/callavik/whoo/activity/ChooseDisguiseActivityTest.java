/*
 * Checks that choosing a disguise works when starting an anonymous chat from the Friends tab. Each
 * test signs up one user through the driver and a friend through ChatPeer; chooseFirstFriend and
 * startAnonymousChat also serve other tests as steps that start from the main screen. done edits
 * the nickname in the edit dialog, picks Done from the menu, and reads the opened conversation
 * from its messages fragment. After each test, the app's services are stopped.
 */
package com.callavik.whoo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.callavik.whoo.AppDriver;
import com.callavik.whoo.R;
import com.callavik.whoo.chat.ChatPeer;
import com.callavik.whoo.fragment.ConversationMessagesFragment;
import com.callavik.whoo.model.conversation.ConversationEntry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/**
 * J10: a friend tapped in the Friends tab gets a disguise; Done creates the discussion on the
 * backend and opens the conversation with its init entry.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseDisguiseActivityTest {

    /**
     * Each test method runs on its own instance, so each one gets a fresh driver.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void stopApp() {
        // Destroys the app's services, including the chat service, after every test.
        driver.stopServices();
    }

    /** From the main screen: taps the first friend of the Friends tab, on the disguise screen. */
    public static AppDriver chooseFirstFriend(AppDriver driver) {
        // Moves the main pager to page 1 directly, without going through swipe, and the next line
        // waits for the friend list.
        driver.<ViewPager>view(R.id.main_fragment_view_pager).setCurrentItem(1);
        // A count of zero returns Boolean.FALSE, which await treats as "not yet", so the wait
        // continues until a friend appears.
        driver.await("a friend in the list", 10000, () -> driver.<ListView>view(R.id.fragment_friends_list_view).getCount() > 0);
        return driver.tapItem(R.id.fragment_friends_list_view, 0);
    }

    /** Starts an anonymous chat with the first friend under the given nickname; returns its conversation. */
    public static ConversationEntry startAnonymousChat(AppDriver driver, String nickname) {
        return done(chooseFirstFriend(driver), nickname);
    }

    /** On the disguise screen: edits the nickname, then Done; returns the conversation it opens. */
    private static ConversationEntry done(AppDriver driver, String nickname) {
        driver.tap(R.id.choose_disguise_edit_button);
        // The nickname dialog is taken as the most recently created AlertDialog; its custom view
        // is the EditText.
        AlertDialog edit = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(edit).getView()).setText(nickname);
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settles the dialog's dismissal first, so the menu is picked on the activity, not on the
        // dialog.
        driver.settle(0).menu(R.id.choose_disguise_done);
        driver.await("the conversation", 10000, () -> driver.current() instanceof ConversationActivity);
        // Reads the conversation from the fragment found by its tag; that fragment must already be
        // attached when the conversation activity is current.
        return ((ConversationMessagesFragment) ((ConversationActivity) driver.current()).getSupportFragmentManager()
                .findFragmentByTag(ConversationMessagesFragment.FRAGMENT_TAG)).getCurrentConversation();
    }

    private String disguise() {
        // The disguise is compared as the adjective and the name joined by a space.
        return driver.<TextView>view(R.id.choose_disguise_name_adjective).getText() + " "
                + driver.<TextView>view(R.id.choose_disguise_name).getText();
    }

    @Test
    public void doneCreatesTheDiscussionAndOpensItsConversationWithTheInitEntry() throws Exception {
        // try-with-resources closes the friend's ChatPeer even when an assertion fails.
        try (ChatPeer friend = ChatPeer.signUp("100002", "Bruno", "Costa")) {
            chooseFirstFriend(driver.signUp("100001"));
            assertTrue(driver.current() instanceof ChooseDisguiseActivity);
            String drawn = disguise();
            // A new disguise may by chance equal the old one, so up to five avatar taps are tried
            // until the text changes.
            for (int tap = 0; tap < 5 && disguise().equals(drawn); tap++) {
                driver.tap(R.id.fragment_disguise_avatar);
            }
            assertNotEquals(drawn, disguise());
            drawn = disguise();
            SensorManager sensors = (SensorManager) driver.current().getSystemService(Context.SENSOR_SERVICE);
            for (int shake = 0; shake < 5 && disguise().equals(drawn); shake++) {
                // Sends an accelerometer reading of 30 on x and 9.8 on z to the sensor listeners,
                // as a shake; up to five are sent until the disguise changes.
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                        ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[]{30f, 0f, 9.8f}).build());
                // Each shake is followed by 600 ms of app time before the disguise is compared
                // again.
                driver.settle(600);
            }
            assertNotEquals(drawn, disguise());

            ConversationEntry conversation = done(driver, "Blue Fox");

            assertTrue(conversation.isHost() && conversation.isChatAnonymous());
            assertEquals("Blue Fox", conversation.getNickName());
            assertEquals(friend.jid(), conversation.getUserXMPP());
            // screen is the assertion's message, so a failure shows what was displayed.
            assertTrue(driver.screen(), driver.screen().contains("You are chatting as Blue Fox."));
        }
    }

    @Test
    public void offlineDoneOnlySaysThereIsNoConnection() throws Exception {
        try (ChatPeer friend = ChatPeer.signUp("100002", "Bruno", "Costa")) {
            chooseFirstFriend(driver.signUp("100001"));
            ConnectivityManager connectivity = (ConnectivityManager) driver.app.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null active network makes the connectivity manager report no network from this
            // point on.
            shadowOf(connectivity).setActiveNetworkInfo(null);

            driver.menu(R.id.choose_disguise_done).settle(1000);

            // Only a toast appears, and the disguise screen stays current, without the
            // conversation opening.
            assertEquals(driver.app.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
            assertTrue(driver.current() instanceof ChooseDisguiseActivity);
        }
    }
}
