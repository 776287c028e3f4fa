/*
 * Walks a new user through the intro pager and Facebook sign-in against the local WhooApiServer.
 * Tests choose the Facebook account and the accounts file through system properties, and Play
 * services availability through GooglePlayServicesUtil. @Before makes sure the server is running,
 * and @After clears both properties and restores SUCCESS so that no setting leaks into later tests
 * in the same JVM. toSignInPage launches the app and taps Next three times. The sign-in tests then
 * tap the same button once more, since on the last page it signs in, and wait for either
 * MainActivity or the error dialog.
 */
package com.callavik.whoo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.callavik.whoo.AppDriver;
import com.callavik.whoo.R;
import com.callavik.whoo.database.WhooDatabaseHelper;
import com.callavik.whoo.database.dao.FriendsDao;
import com.callavik.whoo.model.facebook.FriendData;
import com.callavik.whoo.network.ServerRegistrationTest;
import com.callavik.whoo.service.ChatService;
import com.callavik.whoo.storage.WhooPreferenceStorage;
import com.callavik.whoo.storage.XmppPreferenceStorage;
import com.facebook.FacebookAccounts;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import whooapi.WhooApiServer;

/**
 * J2 (intro pages) and J3 (Facebook sign-in and registration), as a new user does them: the
 * launcher, the intro's Next button, the Facebook and Play services stand-ins and the stand-in
 * backend.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /**
     * Holds the accounts file written in the refusal test; JUnit deletes it after each test.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void servers() throws Exception {
        WhooApiServer.ensureStarted();
    }

    @After
    public void resetStandIns() {
        System.clearProperty(FacebookAccounts.ACCOUNT_PROPERTY);
        System.clearProperty(FacebookAccounts.FILE_PROPERTY);
        // Restores the availability one test changes before launching.
        GooglePlayServicesUtil.setAvailability(ConnectionResult.SUCCESS);
    }

    /** Launches the app and taps Next until the last intro page. */
    private static AppDriver toSignInPage() {
        // The intro has four pages: three taps on Next, each followed by 500 ms for the page
        // change, reach the last.
        AppDriver driver = new AppDriver().launch().settle(1000);
        for (int i = 0; i < 3; i++) {
            driver.tap(R.id.intro_main_frag_next_button).settle(500);
        }
        return driver;
    }

    @Test
    public void nextTurnsThePagesUpToTheSignInPage() {
        AppDriver driver = new AppDriver().launch().settle(1000);
        ViewPager pager = driver.view(R.id.intro_main_frag_view_pager);
        // The privacy texts stay hidden on the first three pages, and each tap moves the pager to
        // the next index.
        for (int page = 1; page <= 3; page++) {
            assertEquals(View.INVISIBLE, driver.view(R.id.intro_privacy_text_1).getVisibility());
            driver.tap(R.id.intro_main_frag_next_button).settle(500);
            assertEquals(page, pager.getCurrentItem());
        }
        // On the last page the Next button becomes the sign-in button and both privacy texts show.
        assertEquals("Sign in with Facebook", driver.<Button>view(R.id.intro_main_frag_next_button).getText().toString());
        assertEquals(View.VISIBLE, driver.view(R.id.intro_privacy_text_1).getVisibility());
        assertEquals(View.VISIBLE, driver.view(R.id.intro_privacy_text_2).getVisibility());
    }

    @Test
    public void withoutPlayServicesTheIntroSaysSo() {
        // Set before the launch, since the check runs while the app starts; the app stays on the
        // intro with a toast and a dialog.
        GooglePlayServicesUtil.setAvailability(ConnectionResult.SERVICE_MISSING);
        AppDriver driver = new AppDriver().launch().settle(1000);
        assertTrue(driver.current() instanceof IntroActivity);
        assertEquals("whoo needs Google Play services.", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void newAccountSignsUpAndReachesTheMainScreen() throws Exception {
        // a friend of Anna's has joined already
        ServerRegistrationTest.register("100002", "Bruno", "Costa");
        // Picks the account the Facebook sign-in returns.
        System.setProperty(FacebookAccounts.ACCOUNT_PROPERTY, "100001");
        AppDriver driver = toSignInPage().tap(R.id.intro_main_frag_next_button);

        // Allows 30 s for sign-in, registration and the switch to the main screen.
        driver.await("the main screen", 30000, () -> driver.current() instanceof MainActivity);
        assertNotNull(new WhooPreferenceStorage(driver.app).getWhooAuthToken());
        XmppPreferenceStorage xmpp = new XmppPreferenceStorage(driver.app);
        // The app must store the XMPP user that registering this same account from the test
        // returns.
        assertEquals(ServerRegistrationTest.register("100001", "Anna", "Berg").xmpp.user, xmpp.getXmppUsername());
        assertNotNull(xmpp.getXmppPassword());
        // Friends are read from the app's database, where registration saved them.
        List<FriendData> members = new FriendsDao(new WhooDatabaseHelper(driver.app)
                .getRuntimeExceptionDao(FriendData.class)).getAllFriends();
        // other tests of the run may have registered Anna's other friend too
        assertTrue(members.stream().anyMatch((FriendData member) -> "100002".equals(member.getSocialID())));
        // Reaching the main screen also starts ChatService.
        assertNotNull(driver.service(ChatService.class));
    }

    @Test
    public void aSignUpWhileTheDeviceReportsNoActiveNetworkStillRegisters() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info reported, registration still has to run and reach the main
        // screen.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        System.setProperty(FacebookAccounts.ACCOUNT_PROPERTY, "100001");
        AppDriver driver = toSignInPage().tap(R.id.intro_main_frag_next_button);

        driver.await("the main screen", 30000, () -> driver.current() instanceof MainActivity);
    }

    @Test
    public void failedSignInOrRefusedRegistrationShowsTheErrorDialogOnTheIntro() throws Exception {
        // First attempt: account 100099, with no accounts file naming it yet.
        System.setProperty(FacebookAccounts.ACCOUNT_PROPERTY, "100099");
        AppDriver driver = toSignInPage().tap(R.id.intro_main_frag_next_button);
        assertErrorDialogOnIntro(driver);

        // a Facebook account that shares no email: its registration is incomplete and refused
        File accounts = folder.newFile("accounts.json");
        // The same account in an accounts file, with an empty email and one friend.
        Files.write(accounts.toPath(), ("[{\"id\": \"100099\", \"first_name\": \"Dora\", \"last_name\": \"Eng\","
                + " \"email\": \"\", \"friends\": [\"100001\"]}]").getBytes(StandardCharsets.UTF_8));
        System.setProperty(FacebookAccounts.FILE_PROPERTY, accounts.getPath());
        // Dismissed so that the next check can only pass on a newly shown dialog.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        assertErrorDialogOnIntro(driver.tap(R.id.intro_main_frag_next_button));
    }

    private static void assertErrorDialogOnIntro(AppDriver driver) {
        // Waits for the latest dialog to show with the friend-list message.
        driver.await("the error dialog", 10000, () -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog.isShowing() && "Please allow whoo to see your friend list to continue."
                    .equals(shadowOf(dialog).getMessage().toString());
        });
        // After a further second the app is still on the intro and the dialog still shows, so the
        // error does not move the user on.
        driver.settle(1000);
        assertTrue(driver.current() instanceof IntroActivity);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
