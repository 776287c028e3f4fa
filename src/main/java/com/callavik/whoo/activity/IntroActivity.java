package com.callavik.whoo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.squareup.otto.Subscribe;
import com.callavik.whoo.R;
import com.callavik.whoo.activity.base.BusActivity;
import com.callavik.whoo.activity.base.TopActivity;
import com.callavik.whoo.fragment.IntroMainFragment;
import com.callavik.whoo.presenter.IntroPresenter;
import com.callavik.whoo.presenter.IntroPresenterImpl;
import com.callavik.whoo.service.ChatService;
import com.callavik.whoo.utils.AlertDialogFactory;
import com.callavik.whoo.utils.GcmUtils;

import javax.inject.Inject;

/**
 * The intro page hosts the {@link IntroMainFragment} and reacts to the events of the
 * {@link #introPresenter}.
 *
 * <ol>
 * <li>Show and hide the progress dialog.</li>
 * <li>Show toast messages and the registration error dialog.</li>
 * <li>Start the chat service and the main activity once the registration has finished.</li>
 * </ol>
 *
 */
public class IntroActivity extends BusActivity {
    private static final String TAG = "whoo_" + IntroActivity.class.getName();
    @Inject protected AlertDialogFactory dialogFactory;
    @Inject protected IntroPresenter introPresenter;
    @Inject protected GcmUtils gcmUtils;
    @Inject protected CallbackManager callbackManager;

    public static Intent createIntent(Context context) {
        return new Intent(context, IntroActivity.class);
    }

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it.
        if (savedInstanceState == null) {
            IntroMainFragment fragment = IntroMainFragment.newInstance();
            attachFragment(fragment, R.id.intro_activity_container, IntroMainFragment.INTRO_FRAGMENT_TAG);
        }
        // Runs on every creation, including recreation, unlike the fragment attachment above.
        attachToScope(introPresenter);
        // Also runs on every recreation, so the missing Play services toast can reappear after a
        // rotation.
        checkGcm();
    }

    /**
     * Forwards the activity result to the Facebook {@link CallbackManager}.
     *
     * @param requestCode The request code sent during the call.
     * @param resultCode  The result code when returning.
     * @param data        Data send via intent.
     */
    @Override protected void onActivityResult(final int requestCode,
                                              final int resultCode,
                                              final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook login flow only completes if the callback manager receives this result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override protected final Integer getLayoutResourceID() {
        return R.layout.activity_intro;
    }

    @Override protected Integer getWindowFeatureID() {
        return Window.FEATURE_NO_TITLE;
    }

    @SuppressWarnings("unused")
    @Subscribe public void on(final IntroPresenterImpl.IntroRegistrationErrorEvent event) {
        dialogFactory.createWithNeutral(
                R.string.login_enable_permissions_message,
                R.string.choose_disguise_ok).show();
    }

    @SuppressWarnings("unused")
    @Subscribe public void on(final TopActivity.DisplayProgressDialogEvent event) {
        showProgressDialog(event.titleResID, event.textResID);
    }

    @SuppressWarnings("unused")
    @Subscribe public void on(final IntroPresenterImpl.IntroDisplayToastMessageEvent event) {
        Toast.makeText(this, event.textResID, Toast.LENGTH_LONG).show();
    }

    @SuppressWarnings("unused")
    @Subscribe public void on(final IntroPresenterImpl.IntroDismissProgressDialogEvent event) {
        hideProgressDialogIfShown();
    }

    @SuppressWarnings("unused")
    @Subscribe public void on(IntroPresenterImpl.IntroRegistrationFinishedEvent event) {
        // The dialog is hidden before leaving. Finishing keeps the intro screen out of the back
        // stack once the main activity opens.
        hideProgressDialogIfShown();
        startService(ChatService.createIntent(this, "initServiceAction"));
        startActivity(MainActivity.createIntent(this));
        finish();
    }

    private void checkGcm() {
        // True when Play services are unavailable.
        boolean displayToastMessage = !gcmUtils.checkPlayServices(this);
        // verify that GooglePlay service is installed.
        if (displayToastMessage) {
            // The handler is called directly instead of posting to the bus, so the toast shows
            // synchronously during onCreate.
            on(new IntroPresenterImpl.IntroDisplayToastMessageEvent(R.string.login_activity_no_play_services_installed));
        }
    }
}
