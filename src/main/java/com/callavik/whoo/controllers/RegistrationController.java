/*
 * Drives the sign-in sequence for the current user and keeps the friends data in step with the
 * server. startRegistration runs a chain of AsyncTasks in which each step's onPostExecute starts
 * the next. The steps are an optional wipe of local data, a server configuration refresh, GCM
 * device registration, and finally the registration call built from stored Facebook data plus
 * device and app details. Results reach callers only as events posted on the EventBus:
 * RegistrationProcessEndEvent for registration, and FriendsListFetchEndEvent and
 * JoinedFriendsFetchEndEvent for the two friend fetches.
 */
package com.callavik.whoo.controllers;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.event.intro.FriendsListFetchEndEvent;
import com.callavik.whoo.event.intro.JoinedFriendsFetchEndEvent;
import com.callavik.whoo.event.intro.RegistrationProcessEndEvent;
import com.callavik.whoo.network.ApiRequestFactory;
import com.callavik.whoo.network.NetworkServiceWrapper;
import com.callavik.whoo.network.helpers.PeriodicCallsHelper;
import com.callavik.whoo.network.requests.FriendsApiRequest;
import com.callavik.whoo.network.requests.JoinedFriendsRequest;
import com.callavik.whoo.network.requests.RegistrationRequestData;
import com.callavik.whoo.network.responses.FetchFriendsResponse;
import com.callavik.whoo.network.responses.JoinedFriendsResponse;
import com.callavik.whoo.network.responses.RegistrationResponseData;
import com.callavik.whoo.utils.GcmUtils;
import com.callavik.whoo.utils.NetworkUtils;
import com.callavik.whoo.utils.PreferenceHelper;
import com.callavik.whoo.utils.ResourceUtils;

import java.util.Locale;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** This class handles all the operations current registered user */
public final class RegistrationController {

    private static final String TAG = "whoo_" + RegistrationController.class.getName();

    /**
     * Collaborators shared by the registration chain and the friend fetches. All are supplied once
     * through the constructor and never replaced.
     */
    private final FriendsController friendsController;
    private final ConversationsController conversationsController;
    private final ChatEntryController chatEntryController;
    private final PreferenceHelper preferenceHelper;
    private final PeriodicCallsHelper periodicCallsHelper;
    private final EventBus eventBus;
    private final NetworkServiceWrapper networkServiceWrapper;

    private final NetworkUtils networkUtils;
    private final GcmUtils gcmUtils;
    private final ResourceUtils resourceUtils;
    private final Gson gson;

    @Inject
    public RegistrationController(final FriendsController friendsController,
                                  final ConversationsController conversationsController,
                                  final ChatEntryController chatEntryController,
                                  final PreferenceHelper preferenceHelper,
                                  final EventBus eventBus,
                                  final PeriodicCallsHelper periodicCallsHelper,
                                  final NetworkServiceWrapper networkServiceWrapper,
                                  final NetworkUtils networkUtils,
                                  final GcmUtils gcmUtils,
                                  final ResourceUtils resourceUtils,
                                  final Gson gson) {
        this.friendsController = friendsController;
        this.conversationsController = conversationsController;
        this.chatEntryController = chatEntryController;
        this.preferenceHelper = preferenceHelper;
        this.periodicCallsHelper = periodicCallsHelper;
        this.eventBus = eventBus;
        this.networkServiceWrapper = networkServiceWrapper;
        this.networkUtils = networkUtils;
        this.gcmUtils = gcmUtils;
        this.resourceUtils = resourceUtils;
        this.gson = gson;
    }

    /**
     * When newUserLogged is true, the previous preferences, GCM settings, friends, conversations
     * and messages are erased before the chain begins. When it is false, the chain starts directly
     * with the configuration refresh and keeps the existing data.
     */
    public void startRegistration(boolean newUserLogged) {
        if (newUserLogged) {
            // Runs on the calling thread, so preferences and GCM settings are already empty before
            // the background wipe or any later step reads them.
            clearAllStoredValues();

            /** All stored values are deleted before getting the server configuration.
                After we delete all values, we get the server configuration, then we register the device on GCM
                then we register the user on the server. If the user register has been successful we save the
                returned data        */
            new AsyncTask<Void, Void, Void>() {
                @Override protected Void doInBackground(Void... params) {
                    // The three deletes run off the main thread. getServerConfiguration is called
                    // from onPostExecute only after all three return, so later steps never see the
                    // old friends or chat data.
                    friendsController.clearFriendsList();
                    conversationsController.deleteAllConversations();
                    chatEntryController.deleteAllMessages();
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    getServerConfiguration();
                }
            }.execute();
        } else {
            getServerConfiguration();
        }
    }

    private void clearAllStoredValues() {
        preferenceHelper.clearAllStoredValues();
        gcmUtils.clearGcmPreferences();
    }

    private void getServerConfiguration() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // The refresh runs on a worker thread, and registerDeviceOnGcm starts only after
                // it returns, so device registration always comes after the configuration step.
                periodicCallsHelper.refreshServerConfiguration();
                return null;
            }

            @Override protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                registerDeviceOnGcm();
            }
        }.execute();
    }

    private void registerDeviceOnGcm() {
        new AsyncTask<Void, Void, Void>() {
            @Override protected Void doInBackground(Void... params) {
                // Registration is skipped when gcmUtils reports it is not needed; registerUser
                // still runs in either case.
                if (gcmUtils.shouldRegisterDevice()) {
                    gcmUtils.registerDevice();
                }
                return null;
            }

            @Override protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // registerUser runs on the main thread after this task, so
                // createRegistrationRequest reads the GCM token only after any registration
                // attempt has finished.
                registerUser();
            }
        }.execute();
    }

    /**
     * Builds and validates the request first; an invalid request posts a failed
     * RegistrationProcessEndEvent without any network call. On success, the returned data is
     * stored in preferences before the success event is posted.
     */
    private void registerUser() {
        RegistrationRequestData registrationRequestData = createRegistrationRequest();
        if (registrationRequestData.validateSelf()) {
            networkServiceWrapper.registerUser(registrationRequestData, new
                    Callback<RegistrationResponseData>() {

                        @Override
                        public void success(RegistrationResponseData registrationResponseData, Response response) {
                            preferenceHelper.storeRegistrationData(registrationResponseData);
                            eventBus.post(new RegistrationProcessEndEvent(true));
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            error.printStackTrace();
                            eventBus.post(new RegistrationProcessEndEvent(false));
                        }
                    });
        } else {
            eventBus.post(new RegistrationProcessEndEvent(false));
        }
    }

    /**
     * Requests the friends list. The response is saved on a worker thread, and the success event
     * is posted only after the save call returns. A network failure posts
     * FriendsListFetchEndEvent(false) at once, with nothing saved.
     */
    public void fetchFriends() {
        FriendsApiRequest friendsApiRequest = ApiRequestFactory.createFriendsApiRequest();
        networkServiceWrapper.fetchFriendsList(friendsApiRequest, new Callback<FetchFriendsResponse>() {
            @Override
            public void success(FetchFriendsResponse facebookFriends, Response response) {
                saveFriendsInBackground(facebookFriends);
            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
                eventBus.post(new FriendsListFetchEndEvent(false));
            }
        });
    }

    /**
     * This task has no onPostExecute, so the event is posted from the worker thread that ran the
     * save.
     */
    private void saveFriendsInBackground(final FetchFriendsResponse fetchFriendsResponse) {
        new AsyncTask<Void, Void, Void>() {
            @Override protected Void doInBackground(Void... params) {
                friendsController.saveAllFacebookFriendsSynchronously(fetchFriendsResponse.getFacebookFriends());
                eventBus.post(new FriendsListFetchEndEvent(true));
                return null;
            }
        }.execute();
    }

    /**
     * Follows the same pattern as fetchFriends, but for the joined-friends list. On failure the
     * event carries false and the error is not printed.
     */
    public void refreshJoinedFriends() {
        JoinedFriendsRequest joinedFriendsRequest = ApiRequestFactory.createJoinedFriendsRequest();

        networkServiceWrapper.getJoinedFriends(joinedFriendsRequest, new Callback<JoinedFriendsResponse>() {
            @Override
            public void success(JoinedFriendsResponse joinedFriendsResponse, Response response) {
                updateJoinedFriendsInBackground(joinedFriendsResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                eventBus.post(new JoinedFriendsFetchEndEvent(false));
            }
        });
    }

    private void updateJoinedFriendsInBackground(final JoinedFriendsResponse joinedFriendsResponse) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                friendsController.updateJoinedFriends(joinedFriendsResponse.getJoinedFriends());
                // Posted from the worker thread after updateJoinedFriends returns.
                eventBus.post(new JoinedFriendsFetchEndEvent(true));
                return null;
            }
        }.execute();
    }

    /**
     * Starts from the factory's request and fills its nested body, push-token and device-info
     * objects in place. The returned object therefore carries every value set here, and
     * registerUser then checks it with validateSelf.
     */
    private RegistrationRequestData createRegistrationRequest() {
        RegistrationRequestData registrationRequestData = ApiRequestFactory.createRegistrationRequest();
        
        RegistrationRequestData.RegistrationDataBody body = registrationRequestData.innerBody;
        RegistrationRequestData.RegistrationDevicePushTokenData pushToken = body.device;
        RegistrationRequestData.RegistrationDeviceInfoData deviceInfo = body.deviceInfoData;

        // Copies the stored Facebook data into the request body before the device fields are set.
        preferenceHelper.populateWithFacebookData(body);

        // The push token's device type and deviceInfo.devicePlatform both take getDevicePlatform,
        // while deviceInfo.deviceType takes the full device name instead.
        pushToken.gcmPushToken = gcmUtils.getGcmToken();
        pushToken.deviceType = resourceUtils.getDevicePlatform();

        deviceInfo.api = preferenceHelper.getApiVersion();
        deviceInfo.deviceType = resourceUtils.getDeviceFullName();
        deviceInfo.devicePlatform = resourceUtils.getDevicePlatform();
        deviceInfo.appVersion = resourceUtils.getAppVersionName();
        deviceInfo.appConnection = networkUtils.getInternetConnectionTypeName();
        deviceInfo.screenResolution = resourceUtils.getScreenResolutionAsString();
        // Locale.toString joins language and country with an underscore, for example en_US for
        // English in the United States.
        deviceInfo.locale = Locale.getDefault().toString();

        return registrationRequestData;
    }
}
