/*
 * Manages the user's friend list and Facebook account data. Friend reads and writes go straight to
 * FriendsDao on the caller's thread. The exception is loadAllFriends, which hands a
 * SortedFriendsLoader to a shared background thread; the loader sorts the stored friends and posts
 * them as an event. getUserInfo queries the Graph API with this controller as its callback, and
 * onCompleted turns the reply into a FacebookHelperRegistrationEndEvent. It also stores the
 * account data when a different user has logged in. Results of both asynchronous paths reach
 * callers only through the EventBus.
 */
package com.callavik.whoo.controllers;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.google.gson.Gson;
import com.callavik.whoo.database.dao.FriendsDao;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.event.intro.FacebookHelperRegistrationEndEvent;
import com.callavik.whoo.event.main.FacebookFriendListLoadedEvent;
import com.callavik.whoo.model.facebook.FriendData;
import com.callavik.whoo.model.facebook.FriendUserData;
import com.callavik.whoo.model.factories.DataModelFactory;
import com.callavik.whoo.network.responses.JoinedFriendsResponse;
import com.callavik.whoo.storage.FacebookPreferenceStorage;
import com.callavik.whoo.utils.PreferenceHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public final class FriendsController implements GraphRequest.Callback {

    private static final String TAG = "whoo_" + FriendsController.class.getName();


    /**
     * Arrays.asList gives a fixed-size list, so adding or removing permissions through this shared
     * public constant throws UnsupportedOperationException.
     */
    public static final List<String> PERMISSIONS = Arrays.asList("public_profile", "user_friends", "email");

    private static final String ME_ENDPOINT = "/me/";
    private static final String ME_PERMISSIONS_ENDPOINT = "/me/permissions";


    private final FriendsDao friendsDao;

    private final FacebookPreferenceStorage facebookPreferenceStorage;

    private final PreferenceHelper preferenceHelper;

    private final EventBus eventBus;

    private final Gson gson;

    private final Handler threadHandler;

    /**
     * Tasks posted by loadAllFriends run one at a time on this thread, off the caller's thread.
     * One thread for every controller instance (each injection builds one), started once and kept
     * for the life of the process.
     */
    private static final HandlerThread WORKER_THREAD = new HandlerThread("FacebookControllerThread");

    static {
        WORKER_THREAD.start();
    }


    @Inject
    public FriendsController(final FriendsDao friendsDao, final FacebookPreferenceStorage facebookPreferenceStorage,
                             final PreferenceHelper preferenceHelper,final EventBus eventBus,
                             final Gson gson) {
        this.friendsDao = friendsDao;
        this.facebookPreferenceStorage = facebookPreferenceStorage;
        this.preferenceHelper = preferenceHelper;
        this.eventBus = eventBus;
        this.gson = gson;

        // Each instance gets its own Handler, but all of them feed the single static worker
        // thread. Friend loads from different controllers therefore still run one after another.
        this.threadHandler = new Handler(WORKER_THREAD.getLooper());
    }


    public void clearFriendsList() {
        this.friendsDao.deleteAllFriends();
    }

    public FriendData getFriend(final String userSocialID) {
        return this.friendsDao.getFriend(userSocialID);
    }

    public void loadAllFriends() {
        this.threadHandler.post(new SortedFriendsLoader(this.eventBus, this.friendsDao));
    }

    /**
     * Unlike loadAllFriends, the DAO work happens on the calling thread and nothing is posted to
     * the bus.
     */
    public void saveAllFacebookFriendsSynchronously(final List<FriendData> facebookFriends) {
        this.friendsDao.saveAll(facebookFriends);
    }

    public List<FriendData> updateJoinedFriends(final List<JoinedFriendsResponse.JoinedFriend> joinedFriends) {
        return this.friendsDao.updateJoinedFriends(joinedFriends);
    }

    public void getUserInfo() {
        // Passing this as the callback routes the reply to onCompleted below, where every branch
        // posts one FacebookHelperRegistrationEndEvent.
        final GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), ME_ENDPOINT, null,
                HttpMethod.GET, this);

        request.executeAsync();
    }

    /**
     * Unlike getUserInfo, the reply goes to the caller's callback, so onCompleted below is not
     * involved.
     */
    public void deletePermissions(final GraphRequest.Callback callback) {
        final GraphRequest request = new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                ME_PERMISSIONS_ENDPOINT,
                null,
                HttpMethod.DELETE,
                callback
        );

        request.executeAsync();
    }

    /**
     * Facebook helper registration finished callback.
     * @param response
     */
    @Override
    public void onCompleted(final GraphResponse response) {
        // Three conditions fail the registration with (false, false): no raw response, raw JSON
        // that cannot be parsed into user data, and an empty access token string.
        if (response.getRawResponse() == null) {
            this.eventBus.post(new FacebookHelperRegistrationEndEvent(false, false));
        } else {
            // try to extract facebook user data from raw facebook response
            final FriendUserData facebookUserData = DataModelFactory.getFacebookDataFromRawJsonString(response.getRawResponse(),
                    this.gson);
            if (facebookUserData == null) {
                // the user data could not be extracted
                this.eventBus.post(new FacebookHelperRegistrationEndEvent(false, false));
            } else {

                // Stored data is replaced only for a new user. For a returning user nothing is
                // written and the event is (true, false). For a different user, all stored values
                // are cleared, the new data and token are saved, and the event is (true, true).
                final boolean wasSameUserLoggedInBefore = this.facebookPreferenceStorage
                        .wasSameUserLoggedBefore(facebookUserData.getSocialID());

                final String fbAuthToken =  AccessToken.getCurrentAccessToken().getToken();
                if (!TextUtils.isEmpty(fbAuthToken)) {
                    // we have all the needed information to finish facebook helper registration successfully
                    if (!wasSameUserLoggedInBefore) {
                        // if a different user logged in clean all possibly stored data from other user
                        this.facebookPreferenceStorage.clearAllStoredValues();

                        storeFacebookData(facebookUserData, fbAuthToken);
                    }

                    this.eventBus.post(new FacebookHelperRegistrationEndEvent(true, !wasSameUserLoggedInBefore));
                } else {
                    this.eventBus.post(new FacebookHelperRegistrationEndEvent(false, false));
                }
            }
        }
    }

    private void storeFacebookData(final FriendUserData facebookUserData, final String fbAuthToken) {
        this.preferenceHelper.storeFacebookUserData(facebookUserData, fbAuthToken);
    }


    private static final class FriendComparator implements Comparator<FriendData> {

        @Override
        public int compare(final FriendData lhs, final FriendData rhs) {
            // String.compareTo is case-sensitive and orders by UTF-16 code units. For example,
            // "Zoe" sorts before "adam" because 'Z' (90) is below 'a' (97).
            return lhs.getDisplayName().compareTo(rhs.getDisplayName());
        }
    }

    /**
     * Runnable posted to the worker thread; it holds only the bus and the DAO, not the controller.
     */
    private static final class SortedFriendsLoader implements Runnable {

        private static final FriendComparator COMPARATOR = new FriendComparator();

        private final EventBus eventBus;

        private final FriendsDao friendsDao;


        public SortedFriendsLoader(final EventBus eventBus, final FriendsDao friendsDao) {
            this.eventBus = eventBus;
            this.friendsDao = friendsDao;
        }


        @Override
        public void run() {
            // Collections.sort reorders this list in place, so the DAO has to return a modifiable
            // list. Listeners receive this same sorted list object in the event.
            final List<FriendData> friends = this.friendsDao.getAllFriends();
            // sort the user friends alphabetically
            Collections.sort(friends, COMPARATOR);

            this.eventBus.post(new FacebookFriendListLoadedEvent(friends));
        }
    }
}
