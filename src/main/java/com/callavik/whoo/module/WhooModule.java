/*
 * Declares how the app's shared services are built for a Dagger object graph. Each @Provides
 * method constructs one service from its parameters, and the graph fills those parameters from the
 * other methods here or from elsewhere in the graph. The main chains are the REST stack (the
 * SecurityUtils client to OkClient, RestAdapter, NetworkService and NetworkServiceWrapper), the
 * database stack (WhooDatabaseHelper to the three DAOs and ConversationsController) and the XMPP
 * stack (XmppPreferenceStorage and EventBus to XMPPConnectionController and ChatHelper). Methods
 * marked @Singleton run at most once per graph; the others run on every request.
 */
package com.callavik.whoo.module;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;

import com.facebook.CallbackManager;
import com.google.gson.Gson;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.callavik.whoo.application.WhooApplication;
import com.callavik.whoo.chat.ChatHelper;
import com.callavik.whoo.controllers.ConversationsController;
import com.callavik.whoo.controllers.XMPPConnectionController;
import com.callavik.whoo.dagger.ForApplication;
import com.callavik.whoo.dagger.SelfCertifiedClient;
import com.callavik.whoo.database.WhooDatabaseHelper;
import com.callavik.whoo.database.dao.ChatEntryDao;
import com.callavik.whoo.database.dao.ConversationEntryDao;
import com.callavik.whoo.database.dao.FriendsDao;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.event.EventBusImpl;
import com.callavik.whoo.model.conversation.ChatEntry;
import com.callavik.whoo.model.conversation.ConversationEntry;
import com.callavik.whoo.model.facebook.FriendData;
import com.callavik.whoo.network.NetworkService;
import com.callavik.whoo.network.NetworkServiceWrapper;
import com.callavik.whoo.receiver.ChatStartBroadcastReceiver;
import com.callavik.whoo.service.ChatService;
import com.callavik.whoo.service.PeriodicCallService;
import com.callavik.whoo.storage.ConfigurationPreferenceStorage;
import com.callavik.whoo.storage.FacebookPreferenceStorage;
import com.callavik.whoo.storage.WhooPreferenceStorage;
import com.callavik.whoo.storage.XmppPreferenceStorage;
import com.callavik.whoo.utils.FilePathUtil;
import com.callavik.whoo.utils.NetworkUtils;
import com.callavik.whoo.utils.NetworkUtilsImpl;
import com.callavik.whoo.utils.PreferenceHelper;
import com.callavik.whoo.utils.ResourceUtils;
import com.callavik.whoo.utils.SecurityUtils;
import com.callavik.whoo.utils.Urls;
import com.callavik.whoo.utils.UrlsImpl;

import dagger.Provides;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

/**
 * addsTo ties this module to a graph built with ApplicationScopeModule, so keys not provided here
 * can be satisfied there. complete = true makes the graph check that every dependency resolves,
 * and library = true suppresses errors for provided types nothing uses.
 */
@dagger.Module(addsTo = ApplicationScopeModule.class, complete = true,
        injects = {
        		WhooApplication.class,
        		ChatStartBroadcastReceiver.class,
        		ChatService.class,
                PeriodicCallService.class
        },
        library = true)
public class WhooModule {

	private final WhooApplication application;

	// @Inject lets the graph build this module from the WhooApplication key. The stored
	// application is what provideApplication hands out.
	@Inject public WhooModule(WhooApplication application) {
		this.application = application;
	}

	@Provides
	@Singleton
    WhooApplication provideApplication() {
        return application;
    }

	@Provides @Singleton EventBus provideEventBus() {
		return new EventBusImpl();
	}

	@Provides @Singleton OkHttpClient provideOkHttpClient() {
		return new OkHttpClient();
	}

    // Not @Singleton, so every request for the qualified client calls getSelfCertifiedClient
    // again.
    @Provides
    @SelfCertifiedClient
    OkHttpClient provideOkHttpClient(SecurityUtils securityUtils) {
        return securityUtils.getSelfCertifiedClient();
    }

    @Provides
    @Singleton
    OkClient provideOkClient(@SelfCertifiedClient OkHttpClient okHttpClient) {
        return new OkClient(okHttpClient);
    }

	@Provides @Singleton RestAdapter provideRestAdapter(OkClient okClient, Urls urls) {
		// The endpoint string is read once, when the singleton RestAdapter is built, so a later
		// change in what Urls returns does not reach it.
		return new RestAdapter.Builder().setEndpoint(urls.getSecureBaseApiUrl()).setClient(okClient).build();
	}

    @Provides @Singleton
    Urls provideUrls() {
        return new UrlsImpl();
    }

	@Provides @Singleton
	NetworkService provideNetworkService(RestAdapter restAdapter) {
		return restAdapter.create(NetworkService.class);
	}

	@Provides @Singleton
	NetworkServiceWrapper provideNetworkServiceWrapper(NetworkService networkService, EventBus eventBus, FilePathUtil filePathUtil, OkHttpClient okHttpClient, WhooPreferenceStorage whooPreferenceStorage, ConfigurationPreferenceStorage configurationPreferenceStorage, ResourceUtils resourceUtils) {
		// The constructor takes eventBus and filePathUtil before networkService, which differs
		// from this method's parameter order. Keep both lists matched by type when editing either
		// one.
		return new NetworkServiceWrapper(eventBus, filePathUtil, networkService, okHttpClient, whooPreferenceStorage, configurationPreferenceStorage, resourceUtils);
	}

	@Provides @Singleton
	NetworkUtils provideNetworkUtils(ConnectivityManager connectivityManager) {
		return new NetworkUtilsImpl(connectivityManager);
	}

	@Provides
	Gson provideGson() {
		return new Gson();
	}

	@Provides @Singleton
	Picasso providePicasso(@ForApplication Context context, @SelfCertifiedClient OkHttpClient okHttpClient) {
		final Picasso.Builder builder = new Picasso.Builder(context);
		// Picasso's LruCache(Context) sizes the memory cache from the device, and the downloader
		// uses the self-certified client, so images load through the client SecurityUtils
		// provides.
		builder.memoryCache(new LruCache(context));
		builder.downloader(new OkHttpDownloader(okHttpClient));
		return builder.build();
	}

	@Provides @Singleton
	WhooDatabaseHelper provideWhooDatabaseHelper(@ForApplication Context context) {
		return new WhooDatabaseHelper(context);
	}

	@Provides @Singleton
	ConversationsController provideConversationsController(ConversationEntryDao conversationEntryDao, FriendsDao friendsDao, NetworkServiceWrapper networkServiceWrapper, PreferenceHelper preferenceHelper, EventBus eventBus) {
		return new ConversationsController(conversationEntryDao, friendsDao, networkServiceWrapper, preferenceHelper, eventBus);
	}

	@Provides @Singleton
	ConfigurationPreferenceStorage provideConfigurationPreferenceStorage(@ForApplication Context context) {
		return new ConfigurationPreferenceStorage(context);
	}

	@Provides @Singleton
	FacebookPreferenceStorage provideFacebookPreferenceStorage(@ForApplication Context context) {
		return new FacebookPreferenceStorage(context);
	}

    @Provides @Singleton
    WhooPreferenceStorage provideWhooPreferenceStorage(@ForApplication Context context) {
        return new WhooPreferenceStorage(context);
    }

    @Provides @Singleton
    XmppPreferenceStorage provideXmppPreferenceStorage(@ForApplication Context context) {
        return new XmppPreferenceStorage(context);
    }

	@Provides @Singleton PreferenceHelper providePreferenceHelper(FacebookPreferenceStorage facebookPreferenceStorage, ConfigurationPreferenceStorage configurationPreferenceStorage, WhooPreferenceStorage whooPreferenceStorage, XmppPreferenceStorage xmppPreferenceStorage) {
		return new PreferenceHelper(facebookPreferenceStorage, configurationPreferenceStorage, whooPreferenceStorage, xmppPreferenceStorage);
	}

	@Provides @Singleton
	FriendsDao provideFriendsDao(WhooDatabaseHelper databaseHelper) {
		// getRuntimeExceptionDao returns an ORMLite DAO for FriendData with String ids that
		// rethrows SQL errors as runtime exceptions. FriendsDao wraps it, and the two DAO methods
		// below repeat the pattern for their entities.
		final RuntimeExceptionDao<FriendData, String> dao = databaseHelper.getRuntimeExceptionDao(FriendData.class);
		return new FriendsDao(dao);
	}

    @Provides @Singleton
    ConversationEntryDao provideConversationEntryDao(WhooDatabaseHelper whooDatabaseHelper) {
        final RuntimeExceptionDao<ConversationEntry, String> dao = whooDatabaseHelper.getRuntimeExceptionDao(ConversationEntry.class);
        return new ConversationEntryDao(dao);
    }

    @Provides @Singleton
    ChatEntryDao provideChatEntryDao(WhooDatabaseHelper whooDatabaseHelper) {
        final RuntimeExceptionDao<ChatEntry, String> dao = whooDatabaseHelper.getRuntimeExceptionDao(ChatEntry.class);
        return new ChatEntryDao(dao);
    }

    @Provides @Singleton
    XMPPConnectionController provideXMPPConnectionController(XmppPreferenceStorage xmppPreferenceStorage, EventBus bus){
        return new XMPPConnectionController(xmppPreferenceStorage, bus);
    }

    @Provides @Singleton
    ChatHelper provideChatHelper(XMPPConnectionController xmppConnectionController, XmppPreferenceStorage xmppPreferenceStorage, EventBus eventBus) {
        return new ChatHelper(xmppConnectionController, xmppPreferenceStorage, eventBus);
    }

    @Provides
    MediaMetadataRetriever provideMediaMetadataRetriever() {
        // Unscoped, so each user gets its own retriever instead of sharing one.
        return new MediaMetadataRetriever();
    }

    @Provides
    @Singleton
    Resources provideResources(@ForApplication Context context) {
        // Singleton, so the Resources of the application Context are fetched once and reused.
        return context.getResources();
    }

    @Provides @Singleton
    CallbackManager provideCallbackManager() {
        // Created once per graph, so every consumer receives the same CallbackManager.
        return CallbackManager.Factory.create();
    }
}
