/*
 * Registers each @Provides method of WhooModule with a Dagger object graph, wrapping every method
 * in a nested adapter that holds the module instance. getBindings files each adapter under its key
 * string. When the graph links, the Linker calls attach so an adapter can request its dependency
 * bindings by key, and then getDependencies so the graph can validate them. Only after that may
 * get() read each dependency's value and call the module method. The boolean in each adapter's
 * super call decides whether the graph caches the result as one shared instance or calls the
 * method again on every request.
 */
package com.callavik.whoo.module;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;

import com.facebook.CallbackManager;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;
import com.callavik.whoo.application.WhooApplication;
import com.callavik.whoo.chat.ChatHelper;
import com.callavik.whoo.controllers.ConversationsController;
import com.callavik.whoo.controllers.XMPPConnectionController;
import com.callavik.whoo.database.WhooDatabaseHelper;
import com.callavik.whoo.database.dao.ChatEntryDao;
import com.callavik.whoo.database.dao.ConversationEntryDao;
import com.callavik.whoo.database.dao.FriendsDao;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.network.NetworkService;
import com.callavik.whoo.network.NetworkServiceWrapper;
import com.callavik.whoo.storage.ConfigurationPreferenceStorage;
import com.callavik.whoo.storage.FacebookPreferenceStorage;
import com.callavik.whoo.storage.WhooPreferenceStorage;
import com.callavik.whoo.storage.XmppPreferenceStorage;
import com.callavik.whoo.utils.FilePathUtil;
import com.callavik.whoo.utils.NetworkUtils;
import com.callavik.whoo.utils.PreferenceHelper;
import com.callavik.whoo.utils.ResourceUtils;
import com.callavik.whoo.utils.SecurityUtils;
import com.callavik.whoo.utils.Urls;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

/**
 * A manifest of {@code @Provides} methods for {@link WhooModule}.
 */
public final class WhooModule$$ModuleAdapter extends ModuleAdapter<WhooModule> {
  /**
   * Members keys, written as "members/" plus the class name, for the four classes in WhooModule's
   * injects list. These are the entry points the graph is declared to inject, and with complete
   * set every dependency reachable from them has to resolve.
   */
  private static final String[] INJECTS = { "members/com.callavik.whoo.application.WhooApplication", "members/com.callavik.whoo.receiver.ChatStartBroadcastReceiver", "members/com.callavik.whoo.service.ChatService", "members/com.callavik.whoo.service.PeriodicCallService", };
  /**
   * Empty, so this module injects no static fields.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * Empty, so this module pulls in no other modules through includes.
   */
  private static final Class<?>[] INCLUDES = { };

  /**
   * Takes no arguments; the module instance is passed to getBindings later rather than stored
   * here.
   */
  public WhooModule$$ModuleAdapter() {
    // Arguments in order: module class, injectable keys, static injections, overrides set to false
    // (so these bindings cannot replace others with the same key), includes, complete set to true
    // (so validation fails on any unresolved dependency), and library set to true (so bindings
    // that nothing requests are not reported).
    super(com.callavik.whoo.module.WhooModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public void getBindings(BindingsGroup map, WhooModule module) {
    // com.callavik.whoo.module.WhooModule.provideApplication()
    map.contributeProvidesBinding("com.callavik.whoo.application.WhooApplication", new ProvideApplicationProvidesAdapter(module));
    // com.callavik.whoo.module.WhooModule.provideEventBus()
    map.contributeProvidesBinding("com.callavik.whoo.event.EventBus", new ProvideEventBusProvidesAdapter(module));
    // com.callavik.whoo.module.WhooModule.provideOkHttpClient()
    map.contributeProvidesBinding("com.squareup.okhttp.OkHttpClient", new ProvideOkHttpClientProvidesAdapter(module));
    // com.callavik.whoo.module.WhooModule.provideOkHttpClient(com.callavik.whoo.utils.SecurityUtils)
    map.contributeProvidesBinding("@com.callavik.whoo.dagger.SelfCertifiedClient()/com.squareup.okhttp.OkHttpClient", new ProvideOkHttpClientProvidesAdapter2(module));
    // com.callavik.whoo.module.WhooModule.provideOkClient(com.squareup.okhttp.OkHttpClient)
    map.contributeProvidesBinding("retrofit.client.OkClient", new ProvideOkClientProvidesAdapter(module));
    // com.callavik.whoo.module.WhooModule.provideRestAdapter(retrofit.client.OkClient, com.callavik.whoo.utils.Urls)
    map.contributeProvidesBinding("retrofit.RestAdapter", new ProvideRestAdapterProvidesAdapter(module));
    // com.callavik.whoo.module.WhooModule.provideUrls()
    map.contributeProvidesBinding("com.callavik.whoo.utils.Urls", new ProvideUrlsProvidesAdapter(module));
    // com.callavik.whoo.module.WhooModule.provideNetworkService(retrofit.RestAdapter)
    map.contributeProvidesBinding("com.callavik.whoo.network.NetworkService", new ProvideNetworkServiceProvidesAdapter(module));
    // com.callavik.whoo.module.WhooModule.provideNetworkServiceWrapper(com.callavik.whoo.network.NetworkService, com.callavik.whoo.event.EventBus, com.callavik.whoo.utils.FilePathUtil, com.squareup.okhttp.OkHttpClient, com.callavik.whoo.storage.WhooPreferenceStorage, com.callavik.whoo.storage.ConfigurationPreferenceStorage, com.callavik.whoo.utils.ResourceUtils)
    map.contributeProvidesBinding("com.callavik.whoo.network.NetworkServiceWrapper", new ProvideNetworkServiceWrapperProvidesAdapter(module));
    // com.callavik.whoo.module.WhooModule.provideNetworkUtils(android.net.ConnectivityManager)
    map.contributeProvidesBinding("com.callavik.whoo.utils.NetworkUtils", new ProvideNetworkUtilsProvidesAdapter(module));
    // com.callavik.whoo.module.WhooModule.provideGson()
    map.contributeProvidesBinding("com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
    // com.callavik.whoo.module.WhooModule.providePicasso(android.content.Context, com.squareup.okhttp.OkHttpClient)
    map.contributeProvidesBinding("com.squareup.picasso.Picasso", new ProvidePicassoProvidesAdapter(module));
    // com.callavik.whoo.module.WhooModule.provideWhooDatabaseHelper(android.content.Context)
    map.contributeProvidesBinding("com.callavik.whoo.database.WhooDatabaseHelper", new ProvideWhooDatabaseHelperProvidesAdapter(module));
    // com.callavik.whoo.module.WhooModule.provideConversationsController(com.callavik.whoo.database.dao.ConversationEntryDao, com.callavik.whoo.database.dao.FriendsDao, com.callavik.whoo.network.NetworkServiceWrapper, com.callavik.whoo.utils.PreferenceHelper, com.callavik.whoo.event.EventBus)
    map.contributeProvidesBinding("com.callavik.whoo.controllers.ConversationsController", new ProvideConversationsControllerProvidesAdapter(module));
    // com.callavik.whoo.module.WhooModule.provideConfigurationPreferenceStorage(android.content.Context)
    map.contributeProvidesBinding("com.callavik.whoo.storage.ConfigurationPreferenceStorage", new ProvideConfigurationPreferenceStorageProvidesAdapter(module));
    // com.callavik.whoo.module.WhooModule.provideFacebookPreferenceStorage(android.content.Context)
    map.contributeProvidesBinding("com.callavik.whoo.storage.FacebookPreferenceStorage", new ProvideFacebookPreferenceStorageProvidesAdapter(module));
    // com.callavik.whoo.module.WhooModule.provideWhooPreferenceStorage(android.content.Context)
    map.contributeProvidesBinding("com.callavik.whoo.storage.WhooPreferenceStorage", new ProvideWhooPreferenceStorageProvidesAdapter(module));
    // com.callavik.whoo.module.WhooModule.provideXmppPreferenceStorage(android.content.Context)
    map.contributeProvidesBinding("com.callavik.whoo.storage.XmppPreferenceStorage", new ProvideXmppPreferenceStorageProvidesAdapter(module));
    // com.callavik.whoo.module.WhooModule.providePreferenceHelper(com.callavik.whoo.storage.FacebookPreferenceStorage, com.callavik.whoo.storage.ConfigurationPreferenceStorage, com.callavik.whoo.storage.WhooPreferenceStorage, com.callavik.whoo.storage.XmppPreferenceStorage)
    map.contributeProvidesBinding("com.callavik.whoo.utils.PreferenceHelper", new ProvidePreferenceHelperProvidesAdapter(module));
    // com.callavik.whoo.module.WhooModule.provideFriendsDao(com.callavik.whoo.database.WhooDatabaseHelper)
    map.contributeProvidesBinding("com.callavik.whoo.database.dao.FriendsDao", new ProvideFriendsDaoProvidesAdapter(module));
    // com.callavik.whoo.module.WhooModule.provideConversationEntryDao(com.callavik.whoo.database.WhooDatabaseHelper)
    map.contributeProvidesBinding("com.callavik.whoo.database.dao.ConversationEntryDao", new ProvideConversationEntryDaoProvidesAdapter(module));
    // com.callavik.whoo.module.WhooModule.provideChatEntryDao(com.callavik.whoo.database.WhooDatabaseHelper)
    map.contributeProvidesBinding("com.callavik.whoo.database.dao.ChatEntryDao", new ProvideChatEntryDaoProvidesAdapter(module));
    // com.callavik.whoo.module.WhooModule.provideXMPPConnectionController(com.callavik.whoo.storage.XmppPreferenceStorage, com.callavik.whoo.event.EventBus)
    map.contributeProvidesBinding("com.callavik.whoo.controllers.XMPPConnectionController", new ProvideXMPPConnectionControllerProvidesAdapter(module));
    // com.callavik.whoo.module.WhooModule.provideChatHelper(com.callavik.whoo.controllers.XMPPConnectionController, com.callavik.whoo.storage.XmppPreferenceStorage, com.callavik.whoo.event.EventBus)
    map.contributeProvidesBinding("com.callavik.whoo.chat.ChatHelper", new ProvideChatHelperProvidesAdapter(module));
    // com.callavik.whoo.module.WhooModule.provideMediaMetadataRetriever()
    map.contributeProvidesBinding("android.media.MediaMetadataRetriever", new ProvideMediaMetadataRetrieverProvidesAdapter(module));
    // com.callavik.whoo.module.WhooModule.provideResources(android.content.Context)
    map.contributeProvidesBinding("android.content.res.Resources", new ProvideResourcesProvidesAdapter(module));
    // com.callavik.whoo.module.WhooModule.provideCallbackManager()
    map.contributeProvidesBinding("com.facebook.CallbackManager", new ProvideCallbackManagerProvidesAdapter(module));
  }

  /**
   * Binding backed by a {@code @Provides} method of {@link WhooModule}.
   */
  public static final class ProvideCallbackManagerProvidesAdapter extends ProvidesBinding<CallbackManager>
      implements Provider<CallbackManager> {
    /**
     * The module whose provideCallbackManager is called. It is set once in the constructor and
     * used by every get().
     */
    private final WhooModule module;

    /**
     * Keeps the module and marks the binding as library; the CallbackManager itself is not created
     * until get() runs.
     */
    public ProvideCallbackManagerProvidesAdapter(WhooModule module) {
      // Arguments: the key this binding answers, true to make it a singleton so
      // CallbackManager.Factory.create runs at most once per graph, then the module class name and
      // method name that describe the binding.
      super("com.facebook.CallbackManager", true, "com.callavik.whoo.module.WhooModule", "provideCallbackManager");
      this.module = module;
      // Library bindings are exempt from the unused-binding check, so the graph raises no
      // complaint when nothing asks for a CallbackManager.
      setLibrary(true);
    }

    /**
     * There is no attach or getDependencies override, because the provider method takes no
     * arguments and there is nothing to link.
     */
    @Override
    public CallbackManager get() {
      return module.provideCallbackManager();
    }

  }

  /**
   * Binding backed by a {@code @Provides} method of {@link WhooModule}.
   */
  public static final class ProvideResourcesProvidesAdapter extends ProvidesBinding<Resources>
      implements Provider<Resources> {
    private final WhooModule module;
    private Binding<Context> context;

    public ProvideResourcesProvidesAdapter(WhooModule module) {
      super("android.content.res.Resources", true, "com.callavik.whoo.module.WhooModule", "provideResources");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The key carries the ForApplication qualifier, so a plain Context binding would not satisfy
      // it, and no line in getBindings contributes this key. WhooModule.class is passed as the
      // requester for error reporting, and this class's loader is used to resolve the key's type.
      context = (Binding<Context>) linker.requestBinding("@com.callavik.whoo.dagger.ForApplication()/android.content.Context", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the dependency lets the graph validate it and find cycles. injectMembersBindings
      // is left alone because this adapter injects no fields.
      getBindings.add(context);
    }

    @Override
    public Resources get() {
      // Because the binding is a singleton, the Resources returned here is fetched from the
      // context once and then reused.
      return module.provideResources(context.get());
    }

  }

  /**
   * Binding backed by a {@code @Provides} method of {@link WhooModule}.
   */
  public static final class ProvideMediaMetadataRetrieverProvidesAdapter extends ProvidesBinding<MediaMetadataRetriever>
      implements Provider<MediaMetadataRetriever> {
    private final WhooModule module;

    public ProvideMediaMetadataRetrieverProvidesAdapter(WhooModule module) {
      // Unlike most adapters here, false leaves this binding unscoped, so each get() returns a new
      // MediaMetadataRetriever and no two users share one.
      super("android.media.MediaMetadataRetriever", false, "com.callavik.whoo.module.WhooModule", "provideMediaMetadataRetriever");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public MediaMetadataRetriever get() {
      // Nothing is cached at this level; each call goes straight to the module method.
      return module.provideMediaMetadataRetriever();
    }

  }

  /**
   * Binding backed by a {@code @Provides} method of {@link WhooModule}.
   */
  public static final class ProvideChatHelperProvidesAdapter extends ProvidesBinding<ChatHelper>
      implements Provider<ChatHelper> {
    private final WhooModule module;
    /**
     * Three dependency bindings are resolved in attach. The same objects are reported by
     * getDependencies and read in get(), so adding a parameter to provideChatHelper means changing
     * all three methods.
     */
    private Binding<XMPPConnectionController> xmppConnectionController;
    private Binding<XmppPreferenceStorage> xmppPreferenceStorage;
    private Binding<EventBus> eventBus;

    public ProvideChatHelperProvidesAdapter(WhooModule module) {
      super("com.callavik.whoo.chat.ChatHelper", true, "com.callavik.whoo.module.WhooModule", "provideChatHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // XMPPConnectionController needs the same XmppPreferenceStorage and EventBus keys requested
      // on the next two lines, and all three are singletons. The ChatHelper therefore shares its
      // storage and bus with the controller it receives.
      xmppConnectionController = (Binding<XMPPConnectionController>) linker.requestBinding("com.callavik.whoo.controllers.XMPPConnectionController", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
      xmppPreferenceStorage = (Binding<XmppPreferenceStorage>) linker.requestBinding("com.callavik.whoo.storage.XmppPreferenceStorage", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
      eventBus = (Binding<EventBus>) linker.requestBinding("com.callavik.whoo.event.EventBus", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(xmppConnectionController);
      getBindings.add(xmppPreferenceStorage);
      getBindings.add(eventBus);
    }

    @Override
    public ChatHelper get() {
      // Reading each dependency can build it on first use, so the first ChatHelper request may
      // also create the connection controller, the XMPP storage and the bus, in that order.
      return module.provideChatHelper(xmppConnectionController.get(), xmppPreferenceStorage.get(), eventBus.get());
    }

  }

  /**
   * Binding backed by a {@code @Provides} method of {@link WhooModule}.
   */
  public static final class ProvideXMPPConnectionControllerProvidesAdapter extends ProvidesBinding<XMPPConnectionController>
      implements Provider<XMPPConnectionController> {
    private final WhooModule module;
    private Binding<XmppPreferenceStorage> xmppPreferenceStorage;
    /**
     * The name mirrors the provider's parameter, but the key is the ordinary EventBus key. It
     * resolves to the same singleton EventBusImpl that the other adapters receive.
     */
    private Binding<EventBus> bus;

    public ProvideXMPPConnectionControllerProvidesAdapter(WhooModule module) {
      super("com.callavik.whoo.controllers.XMPPConnectionController", true, "com.callavik.whoo.module.WhooModule", "provideXMPPConnectionController");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Both dependencies are singletons, and so is this binding, so the controller is built at
      // most once per graph however many adapters request it.
      xmppPreferenceStorage = (Binding<XmppPreferenceStorage>) linker.requestBinding("com.callavik.whoo.storage.XmppPreferenceStorage", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
      bus = (Binding<EventBus>) linker.requestBinding("com.callavik.whoo.event.EventBus", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(xmppPreferenceStorage);
      getBindings.add(bus);
    }

    @Override
    public XMPPConnectionController get() {
      // Argument order must match provideXMPPConnectionController: storage first, then the bus.
      return module.provideXMPPConnectionController(xmppPreferenceStorage.get(), bus.get());
    }

  }

  /**
   * Binding backed by a {@code @Provides} method of {@link WhooModule}.
   */
  public static final class ProvideChatEntryDaoProvidesAdapter extends ProvidesBinding<ChatEntryDao>
      implements Provider<ChatEntryDao> {
    private final WhooModule module;
    /**
     * The binding for the shared database helper. All three DAO adapters request this same key, so
     * their DAOs come from one WhooDatabaseHelper.
     */
    private Binding<WhooDatabaseHelper> whooDatabaseHelper;

    public ProvideChatEntryDaoProvidesAdapter(WhooModule module) {
      super("com.callavik.whoo.database.dao.ChatEntryDao", true, "com.callavik.whoo.module.WhooModule", "provideChatEntryDao");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      whooDatabaseHelper = (Binding<WhooDatabaseHelper>) linker.requestBinding("com.callavik.whoo.database.WhooDatabaseHelper", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(whooDatabaseHelper);
    }

    @Override
    public ChatEntryDao get() {
      // The helper binding builds WhooDatabaseHelper on its first request, so whichever DAO is
      // asked for first also creates the helper.
      return module.provideChatEntryDao(whooDatabaseHelper.get());
    }

  }

  /**
   * Binding backed by a {@code @Provides} method of {@link WhooModule}.
   */
  public static final class ProvideConversationEntryDaoProvidesAdapter extends ProvidesBinding<ConversationEntryDao>
      implements Provider<ConversationEntryDao> {
    private final WhooModule module;
    /**
     * The same helper key as the chat and friends DAO adapters. With the helper a singleton, the
     * three DAOs share one helper instance.
     */
    private Binding<WhooDatabaseHelper> whooDatabaseHelper;

    public ProvideConversationEntryDaoProvidesAdapter(WhooModule module) {
      super("com.callavik.whoo.database.dao.ConversationEntryDao", true, "com.callavik.whoo.module.WhooModule", "provideConversationEntryDao");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      whooDatabaseHelper = (Binding<WhooDatabaseHelper>) linker.requestBinding("com.callavik.whoo.database.WhooDatabaseHelper", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(whooDatabaseHelper);
    }

    @Override
    public ConversationEntryDao get() {
      // The super call passed true, so this ConversationEntryDao is built once and the cached one
      // is returned afterwards.
      return module.provideConversationEntryDao(whooDatabaseHelper.get());
    }

  }

  /**
   * Binding backed by a {@code @Provides} method of {@link WhooModule}.
   */
  public static final class ProvideFriendsDaoProvidesAdapter extends ProvidesBinding<FriendsDao>
      implements Provider<FriendsDao> {
    private final WhooModule module;
    /**
     * Named to match provideFriendsDao's parameter. The key is the same WhooDatabaseHelper key the
     * other DAO adapters use.
     */
    private Binding<WhooDatabaseHelper> databaseHelper;

    public ProvideFriendsDaoProvidesAdapter(WhooModule module) {
      super("com.callavik.whoo.database.dao.FriendsDao", true, "com.callavik.whoo.module.WhooModule", "provideFriendsDao");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      databaseHelper = (Binding<WhooDatabaseHelper>) linker.requestBinding("com.callavik.whoo.database.WhooDatabaseHelper", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(databaseHelper);
    }

    @Override
    public FriendsDao get() {
      // FriendsDao feeds ConversationsController, so this runs the first time that controller is
      // built, if it has not run already.
      return module.provideFriendsDao(databaseHelper.get());
    }

  }

  /**
   * Binding backed by a {@code @Provides} method of {@link WhooModule}.
   */
  public static final class ProvidePreferenceHelperProvidesAdapter extends ProvidesBinding<PreferenceHelper>
      implements Provider<PreferenceHelper> {
    private final WhooModule module;
    private Binding<FacebookPreferenceStorage> facebookPreferenceStorage;
    private Binding<ConfigurationPreferenceStorage> configurationPreferenceStorage;
    private Binding<WhooPreferenceStorage> whooPreferenceStorage;
    private Binding<XmppPreferenceStorage> xmppPreferenceStorage;

    public ProvidePreferenceHelperProvidesAdapter(WhooModule module) {
      super("com.callavik.whoo.utils.PreferenceHelper", true, "com.callavik.whoo.module.WhooModule", "providePreferenceHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      facebookPreferenceStorage = (Binding<FacebookPreferenceStorage>) linker.requestBinding("com.callavik.whoo.storage.FacebookPreferenceStorage", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
      configurationPreferenceStorage = (Binding<ConfigurationPreferenceStorage>) linker.requestBinding("com.callavik.whoo.storage.ConfigurationPreferenceStorage", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
      whooPreferenceStorage = (Binding<WhooPreferenceStorage>) linker.requestBinding("com.callavik.whoo.storage.WhooPreferenceStorage", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
      xmppPreferenceStorage = (Binding<XmppPreferenceStorage>) linker.requestBinding("com.callavik.whoo.storage.XmppPreferenceStorage", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(facebookPreferenceStorage);
      getBindings.add(configurationPreferenceStorage);
      getBindings.add(whooPreferenceStorage);
      getBindings.add(xmppPreferenceStorage);
    }

    @Override
    public PreferenceHelper get() {
      // Every storage binding is a singleton, so the storages held by PreferenceHelper are the
      // same objects that NetworkServiceWrapper and the XMPP classes receive directly.
      return module.providePreferenceHelper(facebookPreferenceStorage.get(), configurationPreferenceStorage.get(), whooPreferenceStorage.get(), xmppPreferenceStorage.get());
    }

  }

  /**
   * Binding backed by a {@code @Provides} method of {@link WhooModule}.
   */
  public static final class ProvideXmppPreferenceStorageProvidesAdapter extends ProvidesBinding<XmppPreferenceStorage>
      implements Provider<XmppPreferenceStorage> {
    private final WhooModule module;
    private Binding<Context> context;

    public ProvideXmppPreferenceStorageProvidesAdapter(WhooModule module) {
      // Singleton, so XMPPConnectionController, ChatHelper and PreferenceHelper all share the one
      // XmppPreferenceStorage returned here.
      super("com.callavik.whoo.storage.XmppPreferenceStorage", true, "com.callavik.whoo.module.WhooModule", "provideXmppPreferenceStorage");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Like the other storage adapters, this requests the qualified application Context rather
      // than any other Context.
      context = (Binding<Context>) linker.requestBinding("@com.callavik.whoo.dagger.ForApplication()/android.content.Context", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public XmppPreferenceStorage get() {
      return module.provideXmppPreferenceStorage(context.get());
    }

  }

  /**
   * Binding backed by a {@code @Provides} method of {@link WhooModule}.
   */
  public static final class ProvideWhooPreferenceStorageProvidesAdapter extends ProvidesBinding<WhooPreferenceStorage>
      implements Provider<WhooPreferenceStorage> {
    private final WhooModule module;
    private Binding<Context> context;

    public ProvideWhooPreferenceStorageProvidesAdapter(WhooModule module) {
      // Singleton, shared by PreferenceHelper and NetworkServiceWrapper.
      super("com.callavik.whoo.storage.WhooPreferenceStorage", true, "com.callavik.whoo.module.WhooModule", "provideWhooPreferenceStorage");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.callavik.whoo.dagger.ForApplication()/android.content.Context", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public WhooPreferenceStorage get() {
      // The qualified Context is read only when the storage is first built; after that the cached
      // storage is returned.
      return module.provideWhooPreferenceStorage(context.get());
    }

  }

  /**
   * Binding backed by a {@code @Provides} method of {@link WhooModule}.
   */
  public static final class ProvideFacebookPreferenceStorageProvidesAdapter extends ProvidesBinding<FacebookPreferenceStorage>
      implements Provider<FacebookPreferenceStorage> {
    private final WhooModule module;
    private Binding<Context> context;

    public ProvideFacebookPreferenceStorageProvidesAdapter(WhooModule module) {
      // Singleton. Among these bindings, only PreferenceHelper requests it.
      super("com.callavik.whoo.storage.FacebookPreferenceStorage", true, "com.callavik.whoo.module.WhooModule", "provideFacebookPreferenceStorage");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.callavik.whoo.dagger.ForApplication()/android.content.Context", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public FacebookPreferenceStorage get() {
      return module.provideFacebookPreferenceStorage(context.get());
    }

  }

  /**
   * Binding backed by a {@code @Provides} method of {@link WhooModule}.
   */
  public static final class ProvideConfigurationPreferenceStorageProvidesAdapter extends ProvidesBinding<ConfigurationPreferenceStorage>
      implements Provider<ConfigurationPreferenceStorage> {
    private final WhooModule module;
    private Binding<Context> context;

    public ProvideConfigurationPreferenceStorageProvidesAdapter(WhooModule module) {
      // Singleton, requested by both PreferenceHelper and NetworkServiceWrapper, so both hold the
      // same ConfigurationPreferenceStorage instance.
      super("com.callavik.whoo.storage.ConfigurationPreferenceStorage", true, "com.callavik.whoo.module.WhooModule", "provideConfigurationPreferenceStorage");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.callavik.whoo.dagger.ForApplication()/android.content.Context", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public ConfigurationPreferenceStorage get() {
      return module.provideConfigurationPreferenceStorage(context.get());
    }

  }

  /**
   * Binding backed by a {@code @Provides} method of {@link WhooModule}.
   */
  public static final class ProvideConversationsControllerProvidesAdapter extends ProvidesBinding<ConversationsController>
      implements Provider<ConversationsController> {
    private final WhooModule module;
    /**
     * Five dependency bindings. Both DAOs rest on the single WhooDatabaseHelper, and
     * NetworkServiceWrapper brings in the REST stack, so the first ConversationsController request
     * can build much of the graph.
     */
    private Binding<ConversationEntryDao> conversationEntryDao;
    private Binding<FriendsDao> friendsDao;
    private Binding<NetworkServiceWrapper> networkServiceWrapper;
    private Binding<PreferenceHelper> preferenceHelper;
    private Binding<EventBus> eventBus;

    public ProvideConversationsControllerProvidesAdapter(WhooModule module) {
      super("com.callavik.whoo.controllers.ConversationsController", true, "com.callavik.whoo.module.WhooModule", "provideConversationsController");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      conversationEntryDao = (Binding<ConversationEntryDao>) linker.requestBinding("com.callavik.whoo.database.dao.ConversationEntryDao", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
      friendsDao = (Binding<FriendsDao>) linker.requestBinding("com.callavik.whoo.database.dao.FriendsDao", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
      // When first built, NetworkServiceWrapper in turn pulls in NetworkService, RestAdapter,
      // OkClient, Urls, the self-certified OkHttpClient and the plain OkHttpClient.
      networkServiceWrapper = (Binding<NetworkServiceWrapper>) linker.requestBinding("com.callavik.whoo.network.NetworkServiceWrapper", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
      preferenceHelper = (Binding<PreferenceHelper>) linker.requestBinding("com.callavik.whoo.utils.PreferenceHelper", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
      eventBus = (Binding<EventBus>) linker.requestBinding("com.callavik.whoo.event.EventBus", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(conversationEntryDao);
      getBindings.add(friendsDao);
      getBindings.add(networkServiceWrapper);
      getBindings.add(preferenceHelper);
      getBindings.add(eventBus);
    }

    @Override
    public ConversationsController get() {
      // Arguments follow provideConversationsController's order: conversation DAO, friends DAO, wrapper,
      // preference helper, bus.
      return module.provideConversationsController(conversationEntryDao.get(), friendsDao.get(), networkServiceWrapper.get(), preferenceHelper.get(), eventBus.get());
    }

  }

  /**
   * Binding backed by a {@code @Provides} method of {@link WhooModule}.
   */
  public static final class ProvideWhooDatabaseHelperProvidesAdapter extends ProvidesBinding<WhooDatabaseHelper>
      implements Provider<WhooDatabaseHelper> {
    private final WhooModule module;
    private Binding<Context> context;

    public ProvideWhooDatabaseHelperProvidesAdapter(WhooModule module) {
      // Singleton, so every DAO built by the adapters above wraps the same helper instance.
      super("com.callavik.whoo.database.WhooDatabaseHelper", true, "com.callavik.whoo.module.WhooModule", "provideWhooDatabaseHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.callavik.whoo.dagger.ForApplication()/android.content.Context", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public WhooDatabaseHelper get() {
      return module.provideWhooDatabaseHelper(context.get());
    }

  }

  /**
   * Binding backed by a {@code @Provides} method of {@link WhooModule}.
   */
  public static final class ProvidePicassoProvidesAdapter extends ProvidesBinding<Picasso>
      implements Provider<Picasso> {
    private final WhooModule module;
    private Binding<Context> context;
    private Binding<OkHttpClient> okHttpClient;

    public ProvidePicassoProvidesAdapter(WhooModule module) {
      super("com.squareup.picasso.Picasso", true, "com.callavik.whoo.module.WhooModule", "providePicasso");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      context = (Binding<Context>) linker.requestBinding("@com.callavik.whoo.dagger.ForApplication()/android.content.Context", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
      // The self-certified binding is unscoped, so getSelfCertifiedClient is called once for
      // Picasso and again for OkClient. Whether the two share a client depends on what
      // SecurityUtils returns.
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("@com.callavik.whoo.dagger.SelfCertifiedClient()/com.squareup.okhttp.OkHttpClient", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
      getBindings.add(okHttpClient);
    }

    @Override
    public Picasso get() {
      // Picasso is a singleton, so this runs once, and the Context and client passed here stay
      // with that one instance.
      return module.providePicasso(context.get(), okHttpClient.get());
    }

  }

  /**
   * Binding backed by a {@code @Provides} method of {@link WhooModule}.
   */
  public static final class ProvideGsonProvidesAdapter extends ProvidesBinding<Gson>
      implements Provider<Gson> {
    private final WhooModule module;

    public ProvideGsonProvidesAdapter(WhooModule module) {
      // false makes Gson unscoped, so every request gets a new Gson from provideGson.
      super("com.google.gson.Gson", false, "com.callavik.whoo.module.WhooModule", "provideGson");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Gson get() {
      return module.provideGson();
    }

  }

  /**
   * Binding backed by a {@code @Provides} method of {@link WhooModule}.
   */
  public static final class ProvideNetworkUtilsProvidesAdapter extends ProvidesBinding<NetworkUtils>
      implements Provider<NetworkUtils> {
    private final WhooModule module;
    /**
     * The ConnectivityManager key is plain and unqualified, and no line in getBindings contributes
     * it, so the Linker has to resolve it from outside this module's bindings.
     */
    private Binding<ConnectivityManager> connectivityManager;

    public ProvideNetworkUtilsProvidesAdapter(WhooModule module) {
      super("com.callavik.whoo.utils.NetworkUtils", true, "com.callavik.whoo.module.WhooModule", "provideNetworkUtils");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      connectivityManager = (Binding<ConnectivityManager>) linker.requestBinding("android.net.ConnectivityManager", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(connectivityManager);
    }

    @Override
    public NetworkUtils get() {
      // The result is a singleton, so the ConnectivityManager captured on first use is the one
      // NetworkUtils keeps.
      return module.provideNetworkUtils(connectivityManager.get());
    }

  }

  /**
   * Binding backed by a {@code @Provides} method of {@link WhooModule}.
   */
  public static final class ProvideNetworkServiceWrapperProvidesAdapter extends ProvidesBinding<NetworkServiceWrapper>
      implements Provider<NetworkServiceWrapper> {
    private final WhooModule module;
    private Binding<NetworkService> networkService;
    private Binding<EventBus> eventBus;
    private Binding<FilePathUtil> filePathUtil;
    /**
     * Requested under the plain, unqualified key, so the wrapper gets the shared default
     * OkHttpClient, not the self-certified client used by Retrofit and Picasso.
     */
    private Binding<OkHttpClient> okHttpClient;
    private Binding<WhooPreferenceStorage> whooPreferenceStorage;
    private Binding<ConfigurationPreferenceStorage> configurationPreferenceStorage;
    private Binding<ResourceUtils> resourceUtils;

    public ProvideNetworkServiceWrapperProvidesAdapter(WhooModule module) {
      super("com.callavik.whoo.network.NetworkServiceWrapper", true, "com.callavik.whoo.module.WhooModule", "provideNetworkServiceWrapper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      networkService = (Binding<NetworkService>) linker.requestBinding("com.callavik.whoo.network.NetworkService", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
      eventBus = (Binding<EventBus>) linker.requestBinding("com.callavik.whoo.event.EventBus", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
      // FilePathUtil and ResourceUtils, like SecurityUtils further down, are not contributed by
      // getBindings. The Linker has to resolve their keys from outside this module's bindings.
      filePathUtil = (Binding<FilePathUtil>) linker.requestBinding("com.callavik.whoo.utils.FilePathUtil", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
      whooPreferenceStorage = (Binding<WhooPreferenceStorage>) linker.requestBinding("com.callavik.whoo.storage.WhooPreferenceStorage", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
      configurationPreferenceStorage = (Binding<ConfigurationPreferenceStorage>) linker.requestBinding("com.callavik.whoo.storage.ConfigurationPreferenceStorage", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
      resourceUtils = (Binding<ResourceUtils>) linker.requestBinding("com.callavik.whoo.utils.ResourceUtils", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(networkService);
      getBindings.add(eventBus);
      getBindings.add(filePathUtil);
      getBindings.add(okHttpClient);
      getBindings.add(whooPreferenceStorage);
      getBindings.add(configurationPreferenceStorage);
      getBindings.add(resourceUtils);
    }

    @Override
    public NetworkServiceWrapper get() {
      // The order matches provideNetworkServiceWrapper's parameters, not the wrapper's
      // constructor, so networkService comes first here.
      return module.provideNetworkServiceWrapper(networkService.get(), eventBus.get(), filePathUtil.get(), okHttpClient.get(), whooPreferenceStorage.get(), configurationPreferenceStorage.get(), resourceUtils.get());
    }

  }

  /**
   * Binding backed by a {@code @Provides} method of {@link WhooModule}.
   */
  public static final class ProvideNetworkServiceProvidesAdapter extends ProvidesBinding<NetworkService>
      implements Provider<NetworkService> {
    private final WhooModule module;
    /**
     * The single shared RestAdapter, which provideNetworkService turns into the NetworkService
     * implementation.
     */
    private Binding<RestAdapter> restAdapter;

    public ProvideNetworkServiceProvidesAdapter(WhooModule module) {
      super("com.callavik.whoo.network.NetworkService", true, "com.callavik.whoo.module.WhooModule", "provideNetworkService");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override
    public NetworkService get() {
      // Singleton, so restAdapter.create runs once and every NetworkService user shares the
      // resulting proxy.
      return module.provideNetworkService(restAdapter.get());
    }

  }

  /**
   * Binding backed by a {@code @Provides} method of {@link WhooModule}.
   */
  public static final class ProvideUrlsProvidesAdapter extends ProvidesBinding<Urls>
      implements Provider<Urls> {
    private final WhooModule module;

    public ProvideUrlsProvidesAdapter(WhooModule module) {
      // Singleton with no dependencies. RestAdapter reads its secure base API URL from the
      // instance returned here.
      super("com.callavik.whoo.utils.Urls", true, "com.callavik.whoo.module.WhooModule", "provideUrls");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Urls get() {
      return module.provideUrls();
    }

  }

  /**
   * Binding backed by a {@code @Provides} method of {@link WhooModule}.
   */
  public static final class ProvideRestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter>
      implements Provider<RestAdapter> {
    private final WhooModule module;
    /**
     * OkClient carries the HTTP transport and Urls the endpoint. Both are singletons, and the
     * RestAdapter built from them is one too, so it stays fixed to the endpoint read when it was
     * first built.
     */
    private Binding<OkClient> okClient;
    private Binding<Urls> urls;

    public ProvideRestAdapterProvidesAdapter(WhooModule module) {
      super("retrofit.RestAdapter", true, "com.callavik.whoo.module.WhooModule", "provideRestAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      okClient = (Binding<OkClient>) linker.requestBinding("retrofit.client.OkClient", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
      urls = (Binding<Urls>) linker.requestBinding("com.callavik.whoo.utils.Urls", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(okClient);
      getBindings.add(urls);
    }

    @Override
    public RestAdapter get() {
      return module.provideRestAdapter(okClient.get(), urls.get());
    }

  }

  /**
   * Binding backed by a {@code @Provides} method of {@link WhooModule}.
   */
  public static final class ProvideOkClientProvidesAdapter extends ProvidesBinding<OkClient>
      implements Provider<OkClient> {
    private final WhooModule module;
    private Binding<OkHttpClient> okHttpClient;

    public ProvideOkClientProvidesAdapter(WhooModule module) {
      super("retrofit.client.OkClient", true, "com.callavik.whoo.module.WhooModule", "provideOkClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("@com.callavik.whoo.dagger.SelfCertifiedClient()/com.squareup.okhttp.OkHttpClient", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(okHttpClient);
    }

    @Override
    public OkClient get() {
      // OkClient is a singleton, so only the first getSelfCertifiedClient result reaches Retrofit;
      // later requests for the qualified key do not affect it.
      return module.provideOkClient(okHttpClient.get());
    }

  }

  /**
   * Binding backed by a {@code @Provides} method of {@link WhooModule}.
   */
  public static final class ProvideOkHttpClientProvidesAdapter2 extends ProvidesBinding<OkHttpClient>
      implements Provider<OkHttpClient> {
    private final WhooModule module;
    /**
     * Resolved in attach. Each get() calls getSelfCertifiedClient on it again.
     */
    private Binding<SecurityUtils> securityUtils;

    public ProvideOkHttpClientProvidesAdapter2(WhooModule module) {
      // It shares its method name with the plain client's adapter, and the keys differ only by the
      // SelfCertifiedClient qualifier. false leaves the binding unscoped, so the module method
      // runs for every request of this key.
      super("@com.callavik.whoo.dagger.SelfCertifiedClient()/com.squareup.okhttp.OkHttpClient", false, "com.callavik.whoo.module.WhooModule", "provideOkHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      securityUtils = (Binding<SecurityUtils>) linker.requestBinding("com.callavik.whoo.utils.SecurityUtils", com.callavik.whoo.module.WhooModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(securityUtils);
    }

    @Override
    public OkHttpClient get() {
      // Among these bindings, OkClient and Picasso request this key, each only once because both
      // are singletons. This method therefore runs twice once both exist.
      return module.provideOkHttpClient(securityUtils.get());
    }

  }

  /**
   * Binding backed by a {@code @Provides} method of {@link WhooModule}.
   */
  public static final class ProvideOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient>
      implements Provider<OkHttpClient> {
    private final WhooModule module;

    public ProvideOkHttpClientProvidesAdapter(WhooModule module) {
      // An unqualified key with true for singleton, so one default OkHttpClient is shared. Among
      // these bindings, only NetworkServiceWrapper requests it.
      super("com.squareup.okhttp.OkHttpClient", true, "com.callavik.whoo.module.WhooModule", "provideOkHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public OkHttpClient get() {
      return module.provideOkHttpClient();
    }

  }

  /**
   * Binding backed by a {@code @Provides} method of {@link WhooModule}.
   */
  public static final class ProvideEventBusProvidesAdapter extends ProvidesBinding<EventBus>
      implements Provider<EventBus> {
    private final WhooModule module;

    public ProvideEventBusProvidesAdapter(WhooModule module) {
      // Singleton, so every adapter that requests the EventBus key, including those for
      // ChatHelper, XMPPConnectionController, ConversationsController and NetworkServiceWrapper,
      // receives the same EventBusImpl.
      super("com.callavik.whoo.event.EventBus", true, "com.callavik.whoo.module.WhooModule", "provideEventBus");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public EventBus get() {
      return module.provideEventBus();
    }

  }

  /**
   * Binding backed by a {@code @Provides} method of {@link WhooModule}.
   */
  public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<WhooApplication>
      implements Provider<WhooApplication> {
    private final WhooModule module;

    public ProvideApplicationProvidesAdapter(WhooModule module) {
      // provideApplication returns the final field set in WhooModule's constructor, so the same
      // WhooApplication comes back whether or not the graph caches it.
      super("com.callavik.whoo.application.WhooApplication", true, "com.callavik.whoo.module.WhooModule", "provideApplication");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public WhooApplication get() {
      return module.provideApplication();
    }

  }
}
