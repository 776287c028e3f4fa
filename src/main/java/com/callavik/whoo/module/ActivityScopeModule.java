/*
 * Supplies per-activity objects to Dagger. An instance is built around one DaggerActivity and
 * extends the graph of WhooModule, so its providers may take bindings this module does not
 * declare, such as the ForApplication Context. Most providers hand out the activity itself or
 * objects read from it: fragment managers, window, assets and inflater. The rest build helpers
 * from those objects and from other bindings in the graph. Every provider except
 * provideIntroPresenter is @Singleton, so within the graph built with this module each object is
 * created once and then reused.
 */
package com.callavik.whoo.module;

import android.content.Context;
import android.content.res.AssetManager;
import android.media.MediaMetadataRetriever;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.Window;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.squareup.picasso.Picasso;
import com.callavik.whoo.activity.ChooseDisguiseActivity;
import com.callavik.whoo.activity.ConversationActivity;
import com.callavik.whoo.activity.GuessUserActivity;
import com.callavik.whoo.activity.IntroActivity;
import com.callavik.whoo.activity.MainActivity;
import com.callavik.whoo.activity.SettingsActivity;
import com.callavik.whoo.activity.StartupActivity;
import com.callavik.whoo.activity.ViewPictureActivity;
import com.callavik.whoo.activity.ViewRevealedIdentityActivity;
import com.callavik.whoo.activity.base.BusActivity;
import com.callavik.whoo.activity.base.TopActivity;
import com.callavik.whoo.adapters.listview.FriendsAdapter;
import com.callavik.whoo.chat.AvatarDisguiseHelper;
import com.callavik.whoo.dagger.DaggerActivity;
import com.callavik.whoo.dagger.ForActivity;
import com.callavik.whoo.dagger.ForApplication;
import com.callavik.whoo.fragment.BlockedUsersFragment;
import com.callavik.whoo.fragment.ChooseDisguiseFragment;
import com.callavik.whoo.fragment.ConversationMessagesFragment;
import com.callavik.whoo.fragment.ConversationsFragment;
import com.callavik.whoo.fragment.FriendsFragment;
import com.callavik.whoo.fragment.GuessUserFragment;
import com.callavik.whoo.fragment.GuessesCountdownFragment;
import com.callavik.whoo.fragment.GuessesFragment;
import com.callavik.whoo.fragment.ImageTransformationFragment;
import com.callavik.whoo.fragment.IntroContentFragment;
import com.callavik.whoo.fragment.IntroMainFragment;
import com.callavik.whoo.fragment.MainFragment;
import com.callavik.whoo.fragment.ReportIssuesFragment;
import com.callavik.whoo.fragment.RevealConfirmationFragment;
import com.callavik.whoo.fragment.SettingsFragment;
import com.callavik.whoo.fragment.TermsAndPrivacyFragment;
import com.callavik.whoo.fragment.ViewRevealedIdentityFragment;
import com.callavik.whoo.fragment.base.BusFragment;
import com.callavik.whoo.fragment.base.WhooFragment;
import com.callavik.whoo.presenter.IntroPresenter;
import com.callavik.whoo.presenter.IntroPresenterImpl;
import com.callavik.whoo.utils.AudioUtils;
import com.callavik.whoo.utils.AvatarNicknameMapper;
import com.callavik.whoo.utils.BlurUtils;
import com.callavik.whoo.utils.CameraUtils;
import com.callavik.whoo.utils.FilePathUtil;
import com.callavik.whoo.utils.IntentUtils;
import com.callavik.whoo.utils.Urls;

import dagger.Provides;

import java.util.ArrayList;

import javax.inject.Singleton;

/**
 * complete = true makes Dagger report any dependency that cannot be resolved in the combined
 * graph. library = true tolerates providers that no listed class uses. Any new activity or
 * fragment that injects itself from this graph has to be added to injects.
 */
@dagger.Module(addsTo = WhooModule.class,
        injects = {
                BusActivity.class,
                ChooseDisguiseActivity.class,
                ConversationActivity.class,
                GuessUserActivity.class,
                IntroActivity.class,
                MainActivity.class,
                SettingsActivity.class,
                StartupActivity.class,
                TopActivity.class,
                ViewPictureActivity.class,
                ViewRevealedIdentityActivity.class,
                BlockedUsersFragment.class,
                BusFragment.class,
                ChooseDisguiseFragment.class,
                ConversationMessagesFragment.class,
                ConversationsFragment.class,
                FriendsFragment.class,
                GuessesCountdownFragment.class,
                GuessesFragment.class,
                GuessUserFragment.class,
                ImageTransformationFragment.class,
                IntroContentFragment.class,
                IntroMainFragment.class,
                MainFragment.class,
                ReportIssuesFragment.class,
                SettingsFragment.class,
                TermsAndPrivacyFragment.class,
                RevealConfirmationFragment.class,
                ViewRevealedIdentityFragment.class,
                WhooFragment.class
        },
        complete = true,
        library = true
)
public class ActivityScopeModule {

    // Every activity-derived binding reads this field, and provideActivity hands it out directly,
    // so objects injected from this graph can hold a reference to the activity.
    private final DaggerActivity activity;

    public ActivityScopeModule(DaggerActivity activity) {
        this.activity = activity;
    }

    // The ForActivity qualifier keeps this binding apart from other Context bindings, such as the
    // ForApplication one requested by provideAvatarDisguiseHelper.
    @Provides @ForActivity @Singleton
    Context provideActivityContext() {
        return activity;
    }

    @Provides @Singleton
    FragmentActivity provideActivity() {
        return activity;
    }

    @Provides @Singleton
    FragmentManager provideSupportFragmentManager() {
        // This is the support-library manager; fragments added through it are not visible to the
        // framework manager returned by provideFragmentManager, and the reverse also holds.
        return activity.getSupportFragmentManager();
    }

    @Provides @Singleton
    android.app.FragmentManager provideFragmentManager() {
        return activity.getFragmentManager();
    }

    @Provides @Singleton
    LayoutInflater provideLayoutInflater(@ForActivity Context activityContext) {
        // Building the inflater from the activity rather than the application makes inflated views
        // use the activity's theme.
        return LayoutInflater.from(activityContext);
    }

    @Provides @Singleton
    Window provideWindow() {
        return activity.getWindow();
    }

    @Provides @Singleton
    GoogleCloudMessaging provideGoogleCloudMessaging(@ForActivity Context context) {
        // The activity is passed as the context. The result is cached by @Singleton, so later
        // requests in this graph reuse the first instance.
        return GoogleCloudMessaging.getInstance(context);
    }

    @Provides @Singleton
    AssetManager provideAssetManager() {
        return activity.getAssets();
    }

    // Assets come from the activity, while the Context passed in is the application one.
    @Provides @Singleton
    AvatarDisguiseHelper provideAvatarDisguiseHelper(AssetManager assetManager,
                                                     AvatarNicknameMapper nicknameMapper,
                                                     BlurUtils blurUtils,
                                                     @ForApplication Context context) {
        return new AvatarDisguiseHelper(assetManager, nicknameMapper, blurUtils, context);
    }

    @Provides @Singleton
    FriendsAdapter provideFriendsListAdapter(@ForActivity Context context,
                                                    LayoutInflater layoutInflater,
                                                    Picasso picasso,
                                                    Urls urls) {
        // Starts with an empty list. Because the binding is a singleton, every class injecting
        // FriendsAdapter from this graph shares one adapter and its data.
        return new FriendsAdapter(context, new ArrayList<>(), layoutInflater, picasso, urls);
    }

    @Provides @Singleton
    CameraUtils provideCameraUtils(FilePathUtil filePathUtil) {
        return new CameraUtils(filePathUtil);
    }

    @Provides @Singleton
    IntentUtils provideIntentUtils() {
        return new IntentUtils();
    }

    @Provides @Singleton
    AudioUtils provideAudioUtils(FilePathUtil filePathUtil, MediaMetadataRetriever mediaMetadataRetriever) {
        // FilePathUtil and MediaMetadataRetriever are not provided in this module, so they must
        // resolve from the parent graph or from their own injectable constructors.
        return new AudioUtils(filePathUtil, mediaMetadataRetriever);
    }

    // Without @Singleton, each request gets whatever the IntroPresenterImpl binding yields. That
    // is a new object each time unless IntroPresenterImpl is scoped itself.
    @Provides
    IntroPresenter provideIntroPresenter(IntroPresenterImpl introPresenter) {
        return introPresenter;
    }
}
