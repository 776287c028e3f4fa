/*
 * Turns a Facebook login into a finished sign-up by reacting to the end event of each step on the
 * bus and starting the next one. Progress and errors reach the screen only as posted events, so
 * the presenter holds no view. Its @Subscribe methods run only while something has registered it
 * on the bus; if it is not registered when a step ends, the chain stops there with the progress
 * dialog still up.
 */
package com.callavik.whoo.presenter;

import android.util.Log;

import com.facebook.login.LoginResult;
import com.squareup.otto.Subscribe;
import com.callavik.whoo.R;
import com.callavik.whoo.activity.base.TopActivity;
import com.callavik.whoo.controllers.FriendsController;
import com.callavik.whoo.controllers.RegistrationController;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.event.intro.FacebookHelperRegistrationEndEvent;
import com.callavik.whoo.event.intro.FriendsListFetchEndEvent;
import com.callavik.whoo.event.intro.JoinedFriendsFetchEndEvent;
import com.callavik.whoo.event.intro.RegistrationProcessEndEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Chains the sign-up steps, each one started by the end event of the one before:
 * <ol>
 * <li>the Facebook profile ({@link FriendsController#getUserInfo()}),</li>
 * <li>the registration on the server ({@link RegistrationController#startRegistration(boolean)}),</li>
 * <li>the friends list, then the friends that have joined,</li>
 * <li>{@link IntroRegistrationFinishedEvent}.</li>
 * </ol>
 * Singleton, so the activity, which registers it on the bus, and the fragment, which hands it the
 * login result, share one instance. A failed step dismisses the progress dialog and shows the error
 * dialog, and the user stays on the intro.
 */
@Singleton
public class IntroPresenterImpl implements IntroPresenter {

    private static final String TAG = "whoo_" + IntroPresenterImpl.class.getName();

    private final FriendsController friendsController;
    private final RegistrationController registrationController;
    private final EventBus eventBus;

    @Inject
    public IntroPresenterImpl(FriendsController friendsController,
                              RegistrationController registrationController,
                              EventBus eventBus) {
        this.friendsController = friendsController;
        this.registrationController = registrationController;
        this.eventBus = eventBus;
    }

    @Override
    public void processLoginResult(LoginResult loginResult) {
        // The login has made its token the current one, which getUserInfo reads.
        startRegistration();
    }

    @Override
    public void forceRegistrationStart() {
        startRegistration();
    }

    @Override
    public void dispatchRegistrationError() {
        // The dismiss event goes first so the progress dialog is gone before the error dialog
        // appears.
        eventBus.post(new IntroDismissProgressDialogEvent());
        eventBus.post(new IntroRegistrationErrorEvent());
    }

    private void startRegistration() {
        // The dialog is posted before the first step starts and stays up until a failure dismisses
        // it, since success posts no dismiss event here.
        eventBus.post(new TopActivity.DisplayProgressDialogEvent(
                R.string.intro_registration_progress_title, R.string.intro_registration_progress_message));
        // Its end event, FacebookHelperRegistrationEndEvent, arrives at the first on() handler
        // below.
        friendsController.getUserInfo();
    }

    private void failRegistration(String step) {
        // Logs which step failed, then fails the same way as a rejected login.
        Log.d(TAG, "registration failed at " + step);
        dispatchRegistrationError();
    }

    @Subscribe
    public void on(FacebookHelperRegistrationEndEvent event) {
        if (event.success) {
            // Passes newUserLogged from the Facebook step unchanged to the server registration.
            registrationController.startRegistration(event.newUserLogged);
        } else {
            // Without the Facebook profile there is nothing to register with.
            dispatchRegistrationError();
        }
    }

    @Subscribe
    public void on(RegistrationProcessEndEvent event) {
        if (event.success) {
            // Friends are fetched only after the server registration succeeds.
            registrationController.fetchFriends();
        } else {
            failRegistration("register");
        }
    }

    @Subscribe
    public void on(FriendsListFetchEndEvent event) {
        if (event.success) {
            // The joined friends are refreshed only after the full list is in.
            registrationController.refreshJoinedFriends();
        } else {
            failRegistration("friends");
        }
    }

    @Subscribe
    public void on(JoinedFriendsFetchEndEvent event) {
        if (event.success) {
            // This is the last step; IntroRegistrationFinishedEvent is the only success signal,
            // and no progress dismiss is posted with it.
            eventBus.post(new IntroRegistrationFinishedEvent());
        } else {
            failRegistration("joined friends");
        }
    }

    /**
     * The Facebook login or a registration step failed: IntroActivity shows the error dialog.
     */
    public static final class IntroRegistrationErrorEvent {
    }

    /**
     * Carries a string resource id for the screen to show as a toast.
     */
    public static final class IntroDisplayToastMessageEvent {
        public final int textResID;

        public IntroDisplayToastMessageEvent(int textResID) {
            this.textResID = textResID;
        }
    }

    /**
     * Posted first in dispatchRegistrationError.
     */
    public static final class IntroDismissProgressDialogEvent {
    }

    /**
     * The user is registered and the friends are stored: IntroActivity opens the main screen.
     */
    public static final class IntroRegistrationFinishedEvent {
    }
}
