/*
 * Runs one refresh pass on the intent-service worker thread each time it is started. It first
 * stores the start time, then calls four refresh steps on PeriodicCallsHelper in a fixed order:
 * configuration, friends, joined friends, guesses. Each step has its own catch for
 * RuntimeException, so one failure is logged and the rest still run. Checked exceptions are not
 * caught here. Each friend that refreshJoinedFriends returns gets a notification from
 * NotificationUtil.
 */
package com.callavik.whoo.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.callavik.whoo.dagger.DaggerIntentService;
import com.callavik.whoo.model.facebook.FriendData;
import com.callavik.whoo.network.helpers.PeriodicCallsHelper;
import com.callavik.whoo.storage.WhooPreferenceStorage;
import com.callavik.whoo.utils.NotificationUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * The periodic refresh, started by WhooApplication once per update period while the user is
 * logged in: server configuration, friends, joined friends (each newly joined friend gets a
 * notification) and guesses. The calls block, so they run on the service's worker thread; a failed
 * call is logged and the next one still runs.
 */
public class PeriodicCallService extends DaggerIntentService {

    private static final String TAG = "whoo_" + PeriodicCallService.class.getName();

    @Inject protected PeriodicCallsHelper periodicCallsHelper;
    @Inject protected WhooPreferenceStorage whooPreferenceStorage;
    @Inject protected NotificationUtil notificationUtil;

    public PeriodicCallService() {
        // The name given to the superclass is the name of the worker thread.
        super(PeriodicCallService.class.getSimpleName());
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, PeriodicCallService.class);
    }

    @Override
    protected Object[] getServiceModules() {
        return new Object[0];
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The time is stored before any call runs, so a pass in which every call fails still
        // counts as started.
        whooPreferenceStorage.setLastPeriodicCallStartTime(System.currentTimeMillis());
        try {
            periodicCallsHelper.refreshServerConfiguration();
        } catch (RuntimeException e) {
            Log.w(TAG, "configuration refresh failed", e);
        }
        // Friends first, so that friends added now can be marked as joined below.
        try {
            periodicCallsHelper.refreshFriendsList();
        } catch (RuntimeException e) {
            Log.w(TAG, "friends refresh failed", e);
        }
        try {
            List<FriendData> newlyJoinedFriends = periodicCallsHelper.refreshJoinedFriends();
            // An empty list publishes nothing. If the call throws, no notification at all is
            // published for that pass.
            for (FriendData friendData : newlyJoinedFriends) {
                notificationUtil.publishFriendJoined(friendData);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "joined friends refresh failed", e);
        }
        try {
            periodicCallsHelper.refreshGuesses();
        } catch (RuntimeException e) {
            Log.w(TAG, "guesses refresh failed", e);
        }
    }
}
