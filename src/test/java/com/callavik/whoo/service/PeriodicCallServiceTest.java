/*
 * Starts the app process with a stored login and checks the periodic refresh. It waits for a
 * friend-joined notification, then confirms that the friend list was saved and the server's update
 * period was stored. Finally it advances the clock to see when the second run starts.
 */
package com.callavik.whoo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.callavik.whoo.AppDriver;
import com.callavik.whoo.database.WhooDatabaseHelper;
import com.callavik.whoo.database.dao.FriendsDao;
import com.callavik.whoo.model.facebook.FriendData;
import com.callavik.whoo.network.ServerRegistrationTest;
import com.callavik.whoo.storage.ConfigurationPreferenceStorage;
import com.callavik.whoo.storage.WhooPreferenceStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * J25: while the user is logged in, WhooApplication runs PeriodicCallService at its start and
 * again every minimal update period; the service refreshes the server configuration, the friends
 * and the joined friends from the stand-in backend, and notifies each friend who newly joined.
 */
@RunWith(RobolectricTestRunner.class)
public class PeriodicCallServiceTest {

    @Test
    public void whileLoggedInTheRefreshRunsEachPeriodAndNotifiesJoinedFriends() throws Exception {
        // The friend is registered before the user, so the first refresh already reports them as a
        // joined member and posts the notification.
        ServerRegistrationTest.register("100002", "Bruno", "Costa");
        AppDriver driver = new AppDriver();
        BackgroundChatTest.signedIn(driver.app, "100003", "Chloe", "Dubois");
        // the app's process starts again, with the login stored
        driver.app.onCreate();

        NotificationManager notifications = (NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE);
        driver.await("Bruno's friend-joined notification", 20000, () -> shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(joined -> "Bruno Costa".equals(String.valueOf(joined.extras.getCharSequence(Notification.EXTRA_TITLE)))));
        List<FriendData> members = new FriendsDao(new WhooDatabaseHelper(driver.app)
                .getRuntimeExceptionDao(FriendData.class)).getAllFriends();
        // The friend who joined is saved with social ID 100002.
        assertTrue(members.stream().anyMatch(friend -> friend.getSocialID().equals("100002")));
        // the server's refresh periods: 10 minutes for joined friends, 60 for friends
        assertEquals(10 * 60 * 1000, new ConfigurationPreferenceStorage(driver.app).getMinimalUpdateTimePeriod());

        WhooPreferenceStorage whoo = new WhooPreferenceStorage(driver.app);
        // This start time is compared against below to detect the second run.
        long firstRun = whoo.getLastPeriodicCallStartTime();
        // the period read at the start, before any configuration was stored: the default 5 minutes
        driver.settle(4 * 60 * 1000);
        assertEquals(firstRun, whoo.getLastPeriodicCallStartTime());
        driver.settle(60 * 1000);
        driver.await("the second refresh", 20000, () -> whoo.getLastPeriodicCallStartTime() > firstRun);
    }
}
