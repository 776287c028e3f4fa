/*
 * Groups blocking refresh routines: configuration, the friends list, joined friends and guesses.
 * Each one builds a request through ApiRequestFactory, makes a synchronous call through
 * NetworkServiceWrapper, and stores the result through PreferenceHelper, WhooPreferenceStorage or
 * FriendsController. Each wrapper call waits for the server on the calling thread, so callers must
 * run these methods off the UI thread. The helper holds no state of its own between calls.
 */
package com.callavik.whoo.network.helpers;

import com.callavik.whoo.controllers.FriendsController;
import com.callavik.whoo.model.facebook.FriendData;
import com.callavik.whoo.network.ApiRequestFactory;
import com.callavik.whoo.network.NetworkServiceWrapper;
import com.callavik.whoo.network.requests.ConfigurationRequest;
import com.callavik.whoo.network.requests.GetGuessesRequest;
import com.callavik.whoo.network.requests.JoinedFriendsRequest;
import com.callavik.whoo.network.requests.RefreshFriendsRequest;
import com.callavik.whoo.network.responses.ConfigurationResponse;
import com.callavik.whoo.network.responses.GetGuessesResponse;
import com.callavik.whoo.network.responses.JoinedFriendsResponse;
import com.callavik.whoo.network.responses.RefreshFriendsResponse;
import com.callavik.whoo.storage.WhooPreferenceStorage;
import com.callavik.whoo.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Containing all the methods that are meant to be called
 * but not directly in from the ui task
 */
public final class PeriodicCallsHelper {

    private static final String TAG = "whoo_" + PeriodicCallsHelper.class.getName();

    private final NetworkServiceWrapper networkServiceWrapper;
    private final WhooPreferenceStorage whooPreferenceStorage;
    private final PreferenceHelper preferenceHelper;
    private final FriendsController friendsController;

    @Inject
    public PeriodicCallsHelper(WhooPreferenceStorage whooPreferenceStorage,
                               PreferenceHelper preferenceHelper,
                               NetworkServiceWrapper networkServiceWrapper,
                               FriendsController friendsController) {
        this.whooPreferenceStorage = whooPreferenceStorage;
        this.preferenceHelper = preferenceHelper;
        this.friendsController = friendsController;
        this.networkServiceWrapper = networkServiceWrapper;
    }

    public void refreshServerConfiguration() {
        ConfigurationRequest configurationRequest = ApiRequestFactory.createConfigurationRequest();
        ConfigurationResponse  configurationResponse = networkServiceWrapper.getConfigurationSync(configurationRequest);
        // The whole configuration response is handed to PreferenceHelper to store.
        preferenceHelper.storeConfigurationResponseData(configurationResponse);
    }

    public void refreshFriendsList() {
        RefreshFriendsRequest refreshFriendsRequest = ApiRequestFactory.createRefreshFriendsRequest(whooPreferenceStorage);
        RefreshFriendsResponse refreshFriendsResponse = networkServiceWrapper.getRefreshedFriendsSync(refreshFriendsRequest);
        // Only the added friends from the response are read and saved here.
        List<FriendData> refreshedFacebookFriends = refreshFriendsResponse.getAddedFriends();
        friendsController.saveAllFacebookFriendsSynchronously(refreshedFacebookFriends);
        // The version is saved only after the friends are saved. If saving throws, the old version
        // stays stored and the next refresh asks again.
        whooPreferenceStorage.setNextRefreshFriendsRequestVersion(refreshFriendsResponse.getVersion());
    }

    public List<FriendData> refreshJoinedFriends() {

        // retrieve
        JoinedFriendsRequest joinedFriendsRequest = ApiRequestFactory.createJoinedFriendsRequest();
        JoinedFriendsResponse joinedFriendsResponse = networkServiceWrapper.getJoinedFriendsSync(joinedFriendsRequest);

        // process
        List<FriendData> newlyJoinedFriends;
        // A null response gives an empty list and leaves the stored unlock flag and joined friends
        // as they were.
        if (joinedFriendsResponse != null) {
            List<JoinedFriendsResponse.JoinedFriend> joinedFriends = joinedFriendsResponse.getJoinedFriends();
            whooPreferenceStorage.setWhooListUnlocked(joinedFriendsResponse.isWhooListUnlocked());
            // The returned list is whatever FriendsController reports as newly joined after
            // merging these entries.
            newlyJoinedFriends = friendsController.updateJoinedFriends(joinedFriends);
        } else {
            newlyJoinedFriends = new ArrayList<>();
        }

        return newlyJoinedFriends;
    }

    public void refreshGuesses() {
        GetGuessesRequest getGuessesRequest = ApiRequestFactory.createGetGuessesRequest();
        GetGuessesResponse getGuessesResponse = networkServiceWrapper.getGuesses(getGuessesRequest);
        // The guesses response goes to PreferenceHelper with no further processing here.
        preferenceHelper.storeGuessesData(getGuessesResponse);
    }

}
