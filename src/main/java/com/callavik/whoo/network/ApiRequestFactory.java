/*
 * Builds the request objects passed to NetworkService calls. Most methods only construct an empty
 * request. The others first build a nested body from their arguments, or from preference storage
 * and resource helpers where device or version data is needed, then wrap it or assign it to the
 * request. Each call returns a new object, so changing one request never affects another.
 */
package com.callavik.whoo.network;

import com.callavik.whoo.network.requests.ConfigurationRequest;
import com.callavik.whoo.network.requests.CreateDiscussionRequest;
import com.callavik.whoo.network.requests.FriendsApiRequest;
import com.callavik.whoo.network.requests.GetDiscussionsRequest;
import com.callavik.whoo.network.requests.GetGuessesRequest;
import com.callavik.whoo.network.requests.GuessUserRequest;
import com.callavik.whoo.network.requests.JoinedFriendsRequest;
import com.callavik.whoo.network.requests.LogOutRequest;
import com.callavik.whoo.network.requests.RefreshFriendsRequest;
import com.callavik.whoo.network.requests.RegistrationRequestData;
import com.callavik.whoo.network.requests.RevealToUserRequest;
import com.callavik.whoo.network.requests.SendReportRequest;
import com.callavik.whoo.storage.WhooPreferenceStorage;
import com.callavik.whoo.utils.GcmUtils;
import com.callavik.whoo.utils.ResourceUtils;

/**
 * Factory class used to instantiate Network Request objects.
 */
public final class ApiRequestFactory {

    /**
     * The private constructor means only the static factory methods are used.
     */
    private ApiRequestFactory() {}


    public static RegistrationRequestData createRegistrationRequest() {
        return new RegistrationRequestData();
    }

    public static FriendsApiRequest createFriendsApiRequest() {
        return new FriendsApiRequest();
    }

    /**
     * New Get Discussion request
     * @return Get Discussion Request
     */
    public static GetDiscussionsRequest createGetDiscussionsRequest() {
        return new GetDiscussionsRequest();
    }

    /**
     * Create Discussion Request
     * @param facebookID Facebook ID
     * @param pictureName Picture name
     * @param nickname Nickname
     * @return Create Discussion Request
     */
    public static CreateDiscussionRequest createDiscussionRequest(String facebookID, String pictureName, String nickname) {
        // Arguments pass to the body constructor in the same order: Facebook ID, picture name,
        // nickname.
        CreateDiscussionRequest.CreateDiscussionBody createDiscussionBody = new CreateDiscussionRequest.CreateDiscussionBody(facebookID, pictureName, nickname);
        return new CreateDiscussionRequest(createDiscussionBody);
    }

    public static JoinedFriendsRequest createJoinedFriendsRequest() {
        return new JoinedFriendsRequest();
    }

    public static SendReportRequest createSendReportRequest() {
        return new SendReportRequest();
    }

    public static ConfigurationRequest createConfigurationRequest() {
        return new ConfigurationRequest();
    }

    public static GuessUserRequest createGuessUserRequest(String discussionID, String socialID, String type) {
        // The discussion ID, social ID and type string are passed through without any checks here.
        GuessUserRequest.Body body = new GuessUserRequest.Body(discussionID, socialID, type);
        return new GuessUserRequest(body);
    }

    public static RevealToUserRequest createRevealToUserRequest(String discussionId, String revealedToSocialId) {
        RevealToUserRequest.Body body = new RevealToUserRequest.Body(discussionId, revealedToSocialId);
        return new RevealToUserRequest(body);
    }

    public static RefreshFriendsRequest createRefreshFriendsRequest(WhooPreferenceStorage pref) {
        // The version is read from preference storage when this method runs, so each request
        // carries the value current at build time.
        final String version = pref.getNextRefreshFriendsRequestVersion();
        return new RefreshFriendsRequest(new RefreshFriendsRequest.Body(version));
    }

    public static LogOutRequest createLogOutRequest(GcmUtils.GCMPreferenceStorage gcmPref, ResourceUtils resourceUtils) {
        final LogOutRequest logOutRequest = new LogOutRequest();
        // The body is assigned after construction rather than passed to a constructor. It carries
        // the stored GCM registration ID and the device platform string.
        logOutRequest.requestBody = new LogOutRequest.Body(gcmPref.getGcmRegistrationID(), resourceUtils.getDevicePlatform());
        return logOutRequest;
    }

    public static GetGuessesRequest createGetGuessesRequest() {
        return new GetGuessesRequest();
    }
}
