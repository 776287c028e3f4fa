/*
 * Logs the device out by telling the server first and clearing local credentials only after the
 * server confirms. logOutDevice builds a LogOutRequest from the stored GCM data and resources and
 * sends it through NetworkServiceWrapper. The outcome is reported as a LogOutProcessFinishedEvent
 * on the EventBus.
 */
package com.callavik.whoo.controllers;

import com.facebook.login.LoginManager;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.event.settings.LogOutProcessFinishedEvent;
import com.callavik.whoo.network.ApiRequestFactory;
import com.callavik.whoo.network.NetworkServiceWrapper;
import com.callavik.whoo.network.requests.LogOutRequest;
import com.callavik.whoo.network.responses.LogOutResponse;
import com.callavik.whoo.storage.WhooPreferenceStorage;
import com.callavik.whoo.utils.GcmUtils;
import com.callavik.whoo.utils.ResourceUtils;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class LogOutController {

    private static final String TAG = "whoo_" + LogOutController.class.getName();


    private final FriendsController friendsController;
    private final GcmUtils.GCMPreferenceStorage gcmPreferenceStorage;
    private final WhooPreferenceStorage whooPreferenceStorage;
    private final NetworkServiceWrapper networkServiceWrapper;
    private final ResourceUtils resourceUtils;
    private final EventBus eventBus;


    @Inject
    public LogOutController(final FriendsController friendsController,
                            final GcmUtils.GCMPreferenceStorage gcmPreferenceStorage,
                            final WhooPreferenceStorage whooPreferenceStorage,
                            final NetworkServiceWrapper networkServiceWrapper,
                            final ResourceUtils resourceUtils,
                            final EventBus eventBus
    ) {
        this.friendsController = friendsController;
        this.gcmPreferenceStorage = gcmPreferenceStorage;
        this.whooPreferenceStorage = whooPreferenceStorage;
        this.networkServiceWrapper = networkServiceWrapper;
        this.resourceUtils = resourceUtils;
        this.eventBus = eventBus;
    }


    public void logOutDevice() {
        // clear the device push notification registration id from server firstly
        final LogOutRequest logOutRequest = ApiRequestFactory.createLogOutRequest(this.gcmPreferenceStorage,
                this.resourceUtils);
        // The request object is built before any stored value is cleared, so it is created from
        // the values still held in storage.
        this.networkServiceWrapper.logOut(logOutRequest, new Callback<LogOutResponse>() {
            @Override
            public void success(final LogOutResponse logOutResponse, final Response response) {
                // The GCM ID, the app auth token and the Facebook login session are cleared only
                // here, after the server accepted the logout. This happens before the success
                // event is posted, so listeners already see the logged-out state.
                gcmPreferenceStorage.setGcmRegistrationID(null);
                whooPreferenceStorage.setWhooAuthToken(null);

                LoginManager.getInstance().logOut();

                LogOutController.this.eventBus.post(new LogOutProcessFinishedEvent(true));
            }

            @Override
            public void failure(final RetrofitError error) {
                // On failure nothing local is cleared, so the device keeps its auth token, GCM ID
                // and Facebook session.
                LogOutController.this.eventBus.post(new LogOutProcessFinishedEvent(false));
            }
        });
    }

}
