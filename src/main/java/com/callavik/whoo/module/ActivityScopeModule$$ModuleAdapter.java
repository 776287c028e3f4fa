/*
 * Exposes the @Provides methods of ActivityScopeModule to the Dagger 1 runtime as bindings looked
 * up by string keys. getBindings registers one ProvidesBinding per provider method under that
 * method's key. The object graph then calls attach on each binding so it can look up the keys of
 * its method's parameters, and collects those through getDependencies to validate the graph.
 * Finally it calls get, which fetches each dependency and passes it to the matching module method.
 * Every adapter keeps the one module instance handed to getBindings, so all of them read the same
 * activity, and adapters whose method takes no parameters skip attach and getDependencies and call
 * the module directly.
 */
package com.callavik.whoo.module;

import android.app.FragmentManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.media.MediaMetadataRetriever;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Window;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.squareup.picasso.Picasso;
import com.callavik.whoo.adapters.listview.FriendsAdapter;
import com.callavik.whoo.chat.AvatarDisguiseHelper;
import com.callavik.whoo.presenter.IntroPresenter;
import com.callavik.whoo.presenter.IntroPresenterImpl;
import com.callavik.whoo.utils.AudioUtils;
import com.callavik.whoo.utils.AvatarNicknameMapper;
import com.callavik.whoo.utils.BlurUtils;
import com.callavik.whoo.utils.CameraUtils;
import com.callavik.whoo.utils.FilePathUtil;
import com.callavik.whoo.utils.IntentUtils;
import com.callavik.whoo.utils.Urls;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Registers the provides bindings of {@link ActivityScopeModule} with Dagger.
 */
public final class ActivityScopeModule$$ModuleAdapter extends ModuleAdapter<ActivityScopeModule> {
  /**
   * Members-injection keys, one per class in the module's injects attribute. The "members/" prefix
   * means field injection into an instance that already exists rather than construction by the
   * graph. A class left out here cannot be injected through this module's graph.
   */
  private static final String[] INJECTS = { "members/com.callavik.whoo.activity.base.BusActivity", "members/com.callavik.whoo.activity.ChooseDisguiseActivity", "members/com.callavik.whoo.activity.ConversationActivity", "members/com.callavik.whoo.activity.GuessUserActivity", "members/com.callavik.whoo.activity.IntroActivity", "members/com.callavik.whoo.activity.MainActivity", "members/com.callavik.whoo.activity.SettingsActivity", "members/com.callavik.whoo.activity.StartupActivity", "members/com.callavik.whoo.activity.base.TopActivity", "members/com.callavik.whoo.activity.ViewPictureActivity", "members/com.callavik.whoo.activity.ViewRevealedIdentityActivity", "members/com.callavik.whoo.fragment.BlockedUsersFragment", "members/com.callavik.whoo.fragment.base.BusFragment", "members/com.callavik.whoo.fragment.ChooseDisguiseFragment", "members/com.callavik.whoo.fragment.ConversationMessagesFragment", "members/com.callavik.whoo.fragment.ConversationsFragment", "members/com.callavik.whoo.fragment.FriendsFragment", "members/com.callavik.whoo.fragment.GuessesCountdownFragment", "members/com.callavik.whoo.fragment.GuessesFragment", "members/com.callavik.whoo.fragment.GuessUserFragment", "members/com.callavik.whoo.fragment.ImageTransformationFragment", "members/com.callavik.whoo.fragment.IntroContentFragment", "members/com.callavik.whoo.fragment.IntroMainFragment", "members/com.callavik.whoo.fragment.MainFragment", "members/com.callavik.whoo.fragment.ReportIssuesFragment", "members/com.callavik.whoo.fragment.SettingsFragment", "members/com.callavik.whoo.fragment.TermsAndPrivacyFragment", "members/com.callavik.whoo.fragment.RevealConfirmationFragment", "members/com.callavik.whoo.fragment.ViewRevealedIdentityFragment", "members/com.callavik.whoo.fragment.base.WhooFragment", };
  /**
   * There are no static injections and no included modules, so this adapter contributes only the
   * bindings registered in getBindings.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ActivityScopeModule$$ModuleAdapter() {
    // The arguments follow ModuleAdapter's order: module class, injects keys, static injections,
    // overrides = false (these bindings do not replace others with the same key), includes, then
    // complete and library. complete = true requires every requested key to resolve somewhere in
    // the graph. library = true keeps bindings that no injected class uses from failing
    // validation.
    super(com.callavik.whoo.module.ActivityScopeModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true /*complete*/, true /*library*/);
  }

  @Override public void getBindings(BindingsGroup map, ActivityScopeModule module) {
    map.contributeProvidesBinding("@com.callavik.whoo.dagger.ForActivity()/android.content.Context", new ProvideActivityContextProvidesAdapter(module));
    map.contributeProvidesBinding("android.support.v4.app.FragmentActivity", new ProvideActivityProvidesAdapter(module));
    map.contributeProvidesBinding("android.support.v4.app.FragmentManager", new ProvideSupportFragmentManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.app.FragmentManager", new ProvideFragmentManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.view.LayoutInflater", new ProvideLayoutInflaterProvidesAdapter(module));
    map.contributeProvidesBinding("android.view.Window", new ProvideWindowProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.android.gms.gcm.GoogleCloudMessaging", new ProvideGoogleCloudMessagingProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.res.AssetManager", new ProvideAssetManagerProvidesAdapter(module));
    map.contributeProvidesBinding("com.callavik.whoo.chat.AvatarDisguiseHelper", new ProvideAvatarDisguiseHelperProvidesAdapter(module));
    map.contributeProvidesBinding("com.callavik.whoo.adapters.listview.FriendsAdapter", new ProvideFriendsListAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("com.callavik.whoo.utils.CameraUtils", new ProvideCameraUtilsProvidesAdapter(module));
    map.contributeProvidesBinding("com.callavik.whoo.utils.IntentUtils", new ProvideIntentUtilsProvidesAdapter(module));
    map.contributeProvidesBinding("com.callavik.whoo.utils.AudioUtils", new ProvideAudioUtilsProvidesAdapter(module));
    map.contributeProvidesBinding("com.callavik.whoo.presenter.IntroPresenter", new ProvideIntroPresenterProvidesAdapter(module));
  }

  /**
   * Binds the IntroPresenter interface to whatever object the graph yields for IntroPresenterImpl.
   */
  public static final class ProvideIntroPresenterProvidesAdapter extends ProvidesBinding<IntroPresenter>
      implements Provider<IntroPresenter> {
    private final ActivityScopeModule module;
    private Binding<IntroPresenterImpl> introPresenter;

    public ProvideIntroPresenterProvidesAdapter(ActivityScopeModule module) {
      // The super arguments are the provided key, the singleton flag, and the module class and
      // method names that identify the provider method. The flag here is false, the only such case
      // in this adapter, because provideIntroPresenter has no @Singleton. As a result every get
      // calls the module again instead of reusing a cached result.
      super("com.callavik.whoo.presenter.IntroPresenter", false, "com.callavik.whoo.module.ActivityScopeModule", "provideIntroPresenter");
      this.module = module;
      // Marks the binding as library, mirroring library = true on the module, so an unused binding
      // does not fail graph validation.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // IntroPresenterImpl is not bound in this adapter, so the Linker has to resolve it from
      // elsewhere in the graph or from the class's own injectable constructor. The cast is
      // unchecked because requestBinding is not typed by key. attach must run before get, or this
      // field is still null when get reads it.
      introPresenter = (Binding<IntroPresenterImpl>) linker.requestBinding("com.callavik.whoo.presenter.IntroPresenterImpl", ActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the dependency lets graph validation follow this edge and check that the key is
      // present before any get call.
      getBindings.add(introPresenter);
    }

    @Override public IntroPresenter get() {
      // Fetches the implementation first, then the module returns that same object typed as the
      // interface.
      return module.provideIntroPresenter(introPresenter.get());
    }
  }

  public static final class ProvideAudioUtilsProvidesAdapter extends ProvidesBinding<AudioUtils>
      implements Provider<AudioUtils> {
    private final ActivityScopeModule module;
    private Binding<FilePathUtil> filePathUtil;
    private Binding<MediaMetadataRetriever> mediaMetadataRetriever;

    public ProvideAudioUtilsProvidesAdapter(ActivityScopeModule module) {
      super("com.callavik.whoo.utils.AudioUtils", true, "com.callavik.whoo.module.ActivityScopeModule", "provideAudioUtils");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Neither FilePathUtil nor MediaMetadataRetriever is contributed by this adapter, so both keys
     * must resolve from the wider graph. They are requested and later read in the same order as
     * provideAudioUtils's parameters.
     */
    @Override public void attach(Linker linker) {
      filePathUtil = (Binding<FilePathUtil>) linker.requestBinding("com.callavik.whoo.utils.FilePathUtil", ActivityScopeModule.class, getClass().getClassLoader());
      mediaMetadataRetriever = (Binding<MediaMetadataRetriever>) linker.requestBinding("android.media.MediaMetadataRetriever", ActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(filePathUtil);
      getBindings.add(mediaMetadataRetriever);
    }

    /**
     * The singleton flag passed to super makes the graph cache the first result, so each injection
     * site in this graph shares one AudioUtils.
     */
    @Override public AudioUtils get() {
      return module.provideAudioUtils(filePathUtil.get(), mediaMetadataRetriever.get());
    }
  }

  public static final class ProvideIntentUtilsProvidesAdapter extends ProvidesBinding<IntentUtils>
      implements Provider<IntentUtils> {
    private final ActivityScopeModule module;

    public ProvideIntentUtilsProvidesAdapter(ActivityScopeModule module) {
      super("com.callavik.whoo.utils.IntentUtils", true, "com.callavik.whoo.module.ActivityScopeModule", "provideIntentUtils");
      this.module = module;
      setLibrary(true);
    }

    @Override public IntentUtils get() {
      return module.provideIntentUtils();
    }
  }

  public static final class ProvideCameraUtilsProvidesAdapter extends ProvidesBinding<CameraUtils>
      implements Provider<CameraUtils> {
    private final ActivityScopeModule module;
    private Binding<FilePathUtil> filePathUtil;

    public ProvideCameraUtilsProvidesAdapter(ActivityScopeModule module) {
      super("com.callavik.whoo.utils.CameraUtils", true, "com.callavik.whoo.module.ActivityScopeModule", "provideCameraUtils");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // This is the same FilePathUtil key the AudioUtils binding requests. The Linker keeps one
      // binding per key, so CameraUtils and AudioUtils draw on the same source for it.
      filePathUtil = (Binding<FilePathUtil>) linker.requestBinding("com.callavik.whoo.utils.FilePathUtil", ActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(filePathUtil);
    }

    @Override public CameraUtils get() {
      return module.provideCameraUtils(filePathUtil.get());
    }
  }

  public static final class ProvideFriendsListAdapterProvidesAdapter extends ProvidesBinding<FriendsAdapter>
      implements Provider<FriendsAdapter> {
    private final ActivityScopeModule module;
    private Binding<Context> context;
    private Binding<LayoutInflater> layoutInflater;
    private Binding<Picasso> picasso;
    private Binding<Urls> urls;

    public ProvideFriendsListAdapterProvidesAdapter(ActivityScopeModule module) {
      super("com.callavik.whoo.adapters.listview.FriendsAdapter", true, "com.callavik.whoo.module.ActivityScopeModule", "provideFriendsListAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The context comes from the ForActivity key, which ties the adapter to the activity. The
      // inflater comes from the LayoutInflater binding, which is itself built from that same
      // activity context. Picasso and Urls are not provided here and must come from the rest of
      // the graph.
      context = (Binding<Context>) linker.requestBinding("@com.callavik.whoo.dagger.ForActivity()/android.content.Context", ActivityScopeModule.class, getClass().getClassLoader());
      layoutInflater = (Binding<LayoutInflater>) linker.requestBinding("android.view.LayoutInflater", ActivityScopeModule.class, getClass().getClassLoader());
      picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ActivityScopeModule.class, getClass().getClassLoader());
      urls = (Binding<Urls>) linker.requestBinding("com.callavik.whoo.utils.Urls", ActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(layoutInflater);
      getBindings.add(picasso);
      getBindings.add(urls);
    }

    @Override public FriendsAdapter get() {
      // Arguments are read in provideFriendsListAdapter's parameter order: context, inflater,
      // Picasso, then Urls.
      return module.provideFriendsListAdapter(context.get(), layoutInflater.get(), picasso.get(), urls.get());
    }
  }

  public static final class ProvideAvatarDisguiseHelperProvidesAdapter extends ProvidesBinding<AvatarDisguiseHelper>
      implements Provider<AvatarDisguiseHelper> {
    private final ActivityScopeModule module;
    private Binding<AssetManager> assetManager;
    private Binding<AvatarNicknameMapper> nicknameMapper;
    private Binding<BlurUtils> blurUtils;
    private Binding<Context> context;

    public ProvideAvatarDisguiseHelperProvidesAdapter(ActivityScopeModule module) {
      super("com.callavik.whoo.chat.AvatarDisguiseHelper", true, "com.callavik.whoo.module.ActivityScopeModule", "provideAvatarDisguiseHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The AssetManager key resolves to ProvideAssetManagerProvidesAdapter in this adapter, so
      // the helper receives the activity's assets.
      assetManager = (Binding<AssetManager>) linker.requestBinding("android.content.res.AssetManager", ActivityScopeModule.class, getClass().getClassLoader());
      nicknameMapper = (Binding<AvatarNicknameMapper>) linker.requestBinding("com.callavik.whoo.utils.AvatarNicknameMapper", ActivityScopeModule.class, getClass().getClassLoader());
      blurUtils = (Binding<BlurUtils>) linker.requestBinding("com.callavik.whoo.utils.BlurUtils", ActivityScopeModule.class, getClass().getClassLoader());
      // This is the only request in this adapter that uses the ForApplication qualifier. No
      // binding registered here supplies that key, so it has to come from the graph this module
      // adds to.
      context = (Binding<Context>) linker.requestBinding("@com.callavik.whoo.dagger.ForApplication()/android.content.Context", ActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(assetManager);
      getBindings.add(nicknameMapper);
      getBindings.add(blurUtils);
      getBindings.add(context);
    }

    @Override public AvatarDisguiseHelper get() {
      return module.provideAvatarDisguiseHelper(assetManager.get(), nicknameMapper.get(), blurUtils.get(), context.get());
    }
  }

  public static final class ProvideAssetManagerProvidesAdapter extends ProvidesBinding<AssetManager>
      implements Provider<AssetManager> {
    private final ActivityScopeModule module;

    public ProvideAssetManagerProvidesAdapter(ActivityScopeModule module) {
      super("android.content.res.AssetManager", true, "com.callavik.whoo.module.ActivityScopeModule", "provideAssetManager");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Returns the activity's assets; because the binding is a singleton, the first AssetManager is
     * reused for later requests.
     */
    @Override public AssetManager get() {
      return module.provideAssetManager();
    }
  }

  public static final class ProvideGoogleCloudMessagingProvidesAdapter extends ProvidesBinding<GoogleCloudMessaging>
      implements Provider<GoogleCloudMessaging> {
    private final ActivityScopeModule module;
    private Binding<Context> context;

    public ProvideGoogleCloudMessagingProvidesAdapter(ActivityScopeModule module) {
      super("com.google.android.gms.gcm.GoogleCloudMessaging", true, "com.callavik.whoo.module.ActivityScopeModule", "provideGoogleCloudMessaging");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Requests the same ForActivity Context key as the LayoutInflater and FriendsAdapter
      // bindings, so GoogleCloudMessaging is obtained from the activity.
      context = (Binding<Context>) linker.requestBinding("@com.callavik.whoo.dagger.ForActivity()/android.content.Context", ActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override public GoogleCloudMessaging get() {
      return module.provideGoogleCloudMessaging(context.get());
    }
  }

  public static final class ProvideWindowProvidesAdapter extends ProvidesBinding<Window>
      implements Provider<Window> {
    private final ActivityScopeModule module;

    public ProvideWindowProvidesAdapter(ActivityScopeModule module) {
      super("android.view.Window", true, "com.callavik.whoo.module.ActivityScopeModule", "provideWindow");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Delegates to the module, which reads the window from the activity; the result is cached
     * because the binding is singleton-scoped.
     */
    @Override public Window get() {
      return module.provideWindow();
    }
  }

  public static final class ProvideLayoutInflaterProvidesAdapter extends ProvidesBinding<LayoutInflater>
      implements Provider<LayoutInflater> {
    private final ActivityScopeModule module;
    private Binding<Context> activityContext;

    public ProvideLayoutInflaterProvidesAdapter(ActivityScopeModule module) {
      super("android.view.LayoutInflater", true, "com.callavik.whoo.module.ActivityScopeModule", "provideLayoutInflater");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The inflater depends only on the ForActivity Context binding, so it is created after that
      // binding resolves and from the same activity object.
      activityContext = (Binding<Context>) linker.requestBinding("@com.callavik.whoo.dagger.ForActivity()/android.content.Context", ActivityScopeModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(activityContext);
    }

    @Override public LayoutInflater get() {
      return module.provideLayoutInflater(activityContext.get());
    }
  }

  /**
   * This binding covers the framework android.app.FragmentManager, while the next adapter covers
   * the support-library one. Their keys differ only in package, so each request must use the exact
   * class name.
   */
  public static final class ProvideFragmentManagerProvidesAdapter extends ProvidesBinding<FragmentManager>
      implements Provider<FragmentManager> {
    private final ActivityScopeModule module;

    public ProvideFragmentManagerProvidesAdapter(ActivityScopeModule module) {
      super("android.app.FragmentManager", true, "com.callavik.whoo.module.ActivityScopeModule", "provideFragmentManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public FragmentManager get() {
      return module.provideFragmentManager();
    }
  }

  public static final class ProvideSupportFragmentManagerProvidesAdapter extends ProvidesBinding<android.support.v4.app.FragmentManager>
      implements Provider<android.support.v4.app.FragmentManager> {
    private final ActivityScopeModule module;

    public ProvideSupportFragmentManagerProvidesAdapter(ActivityScopeModule module) {
      super("android.support.v4.app.FragmentManager", true, "com.callavik.whoo.module.ActivityScopeModule", "provideSupportFragmentManager");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Returns the support-library manager, which is separate from the framework one returned
     * above.
     */
    @Override public android.support.v4.app.FragmentManager get() {
      return module.provideSupportFragmentManager();
    }
  }

  /**
   * The key is FragmentActivity, while ProvideActivityContextProvidesAdapter returns the very same
   * activity object under the qualified Context key.
   */
  public static final class ProvideActivityProvidesAdapter extends ProvidesBinding<FragmentActivity>
      implements Provider<FragmentActivity> {
    private final ActivityScopeModule module;

    public ProvideActivityProvidesAdapter(ActivityScopeModule module) {
      super("android.support.v4.app.FragmentActivity", true, "com.callavik.whoo.module.ActivityScopeModule", "provideActivity");
      this.module = module;
      setLibrary(true);
    }

    @Override public FragmentActivity get() {
      return module.provideActivity();
    }
  }

  public static final class ProvideActivityContextProvidesAdapter extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final ActivityScopeModule module;

    public ProvideActivityContextProvidesAdapter(ActivityScopeModule module) {
      // Requests must use exactly this qualified key to reach the activity as a Context, as the
      // FriendsAdapter, GoogleCloudMessaging and LayoutInflater bindings do.
      super("@com.callavik.whoo.dagger.ForActivity()/android.content.Context", true, "com.callavik.whoo.module.ActivityScopeModule", "provideActivityContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      return module.provideActivityContext();
    }
  }
}
