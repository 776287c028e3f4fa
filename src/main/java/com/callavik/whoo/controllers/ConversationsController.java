/*
 * Reads and changes conversation entries through ConversationEntryDao and creates new discussions
 * over the network. List queries for all and for blocked conversations run on a worker thread
 * owned by each instance. They sort the DAO result by ConversationEntry's natural order and hand
 * it back as an event, while the Sync variant and the update methods run on the caller's thread.
 * createDiscussion sends its request through NetworkServiceWrapper. A non-null response is stored
 * as a new host, anonymous conversation and announced with CreateDiscussionEndEvent(true, entry);
 * every other outcome posts CreateDiscussionEndEvent(false, null).
 */
package com.callavik.whoo.controllers;

import android.os.Handler;
import android.os.HandlerThread;

import com.callavik.whoo.database.dao.ConversationEntryDao;
import com.callavik.whoo.database.dao.FriendsDao;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.event.main.ConversationListFetchEndEvent;
import com.callavik.whoo.event.main.CreateDiscussionEndEvent;
import com.callavik.whoo.event.settings.BlockedConversationsFetchEndEvent;
import com.callavik.whoo.model.conversation.ConversationEntry;
import com.callavik.whoo.model.facebook.FriendData;
import com.callavik.whoo.network.ApiRequestFactory;
import com.callavik.whoo.network.NetworkServiceWrapper;
import com.callavik.whoo.network.requests.CreateDiscussionRequest;
import com.callavik.whoo.network.responses.CreateDiscussionResponse;
import com.callavik.whoo.utils.PreferenceHelper;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class ConversationsController {

    private static final String TAG = "whoo_" + ConversationsController.class.getName();

    private final ConversationEntryDao conversationEntryDao;

    private final FriendsDao friendsDao;

    private final NetworkServiceWrapper networkServiceWrapper;

    private final PreferenceHelper preferenceHelper;

    private final EventBus eventBus;

    private final Handler threadHandler;

    @Inject
    public ConversationsController(ConversationEntryDao conversationEntryDao, FriendsDao friendsDao,
            NetworkServiceWrapper networkServiceWrapper, PreferenceHelper preferenceHelper, EventBus eventBus) {
        this.conversationEntryDao = conversationEntryDao;
        this.friendsDao = friendsDao;
        this.networkServiceWrapper = networkServiceWrapper;
        this.preferenceHelper = preferenceHelper;
        this.eventBus = eventBus;

        // Each instance starts its own thread, unlike ChatEntryController's shared one, so fetches
        // queued by two instances are not ordered against each other; nothing in this class stops
        // the thread.
        HandlerThread thread = new HandlerThread("ConversationControllerThread");
        thread.start();
        threadHandler = new Handler(thread.getLooper());
    }

    public List<ConversationEntry> getAllConversationsSync() {
        final List<ConversationEntry> conversations = conversationEntryDao.getAllConversations();
        // Sorts the DAO's list in place, so the DAO must return a modifiable list.
        Collections.sort(conversations);
        return conversations;
    }

    public void getAllConversations() {
        threadHandler.post(new Runnable() {
            @Override
            public void run() {
                // Same query and sort as getAllConversationsSync, but the result is delivered as
                // ConversationListFetchEndEvent from the worker thread.
                final List<ConversationEntry> conversations = conversationEntryDao.getAllConversations();
                Collections.sort(conversations);
                eventBus.post(new ConversationListFetchEndEvent(conversations));
            }
        });
    }

    public void deleteAllConversations() {
        conversationEntryDao.deleteAllConversations();
    }

    /**
     * Sums the counts on the caller's thread. For example, three conversations with 2, 0 and 5
     * unread give 7, and an empty list gives 0.
     */
    public int getAllUnreadMessagesCount() {
        final List<ConversationEntry> conversations = conversationEntryDao.getAllConversations();
        int result = 0;

        for (ConversationEntry entry : conversations) {
            result += entry.getUnreadMessagesCount();
        }

        return result;
    }

    public void getBlockedConversations() {
        threadHandler.post(new Runnable() {
            @Override
            public void run() {
                // Delivered as BlockedConversationsFetchEndEvent, sorted the same way as the full
                // list.
                final List<ConversationEntry> conversations = conversationEntryDao.getBlockedConversations();
                Collections.sort(conversations);
                eventBus.post(new BlockedConversationsFetchEndEvent(conversations));
            }
        });
    }

    public void deleteConversations(List<ConversationEntry> conversationEntries) {
        // Each entry is written with its own DAO update; none are batched.
        for (ConversationEntry entry : conversationEntries) {
            deleteConversation(entry);
        }
    }

    public ConversationEntry updateDiscussionBlockStatus(ConversationEntry conversationEntry, boolean blocked) {
        // Changes the caller's object, saves it and returns that same object.
        conversationEntry.setBlocked(blocked);
        updateConversationEntry(conversationEntry);
        return conversationEntry;
    }

    public void deleteConversation(final ConversationEntry conversationEntry) {
        // A soft delete: the row stays, hidden and with its last message cleared to an empty
        // string. The object passed in is changed as well.
        conversationEntry.setConversationVisible(false);
        conversationEntry.setLastMessage("");
        updateConversationEntry(conversationEntry);
    }

    public void updateConversationEntry(ConversationEntry entry) {
        conversationEntryDao.updateConversationEntry(entry);
    }

    public void updateConversationLastMessage(ConversationEntry conversationEntry, final String lastMessage) {
        conversationEntry.setLastMessage(lastMessage);
        // Any last-message update also marks the first message as sent.
        conversationEntry.setInitMessageSent(true);
        updateConversationEntry(conversationEntry);
    }

    public ConversationEntry getConversation(final String discussionID) {
        return conversationEntryDao.getConversationByDiscussionID(discussionID);
    }

    public ConversationEntry getAnonymousChatIfExists(String friendUID) {
        return conversationEntryDao.getAnonymousChatIfExists(friendUID);
    }

    public void saveDiscussion(ConversationEntry conversationEntry) {
        conversationEntryDao.createConversation(conversationEntry);
    }

    public void createDiscussion(final FriendData friendData, final String pictureName, final String nickname) {
        final String facebookID = friendData.getSocialID();

        final CreateDiscussionRequest createDiscussionRequest =
                ApiRequestFactory.createDiscussionRequest(facebookID, pictureName, nickname);

        networkServiceWrapper
                .createDiscussion(createDiscussionRequest, new Callback<CreateDiscussionResponse>() {
                    @Override
                    public void success(CreateDiscussionResponse createDiscussionResponse, Response response) {
                        // A successful call with a null body is treated the same as a network
                        // failure.
                        if (createDiscussionResponse != null) {
                            processCreateDiscussionResponse(friendData, createDiscussionResponse);
                            return;
                        }
                        eventBus.post(new CreateDiscussionEndEvent(false, null));
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        eventBus.post(new CreateDiscussionEndEvent(false, null));
                    }
                });
    }

    private void processCreateDiscussionResponse(FriendData friendData, CreateDiscussionResponse response) {
        // Guesses are stored before the conversation is built or saved.
        preferenceHelper.storeGuessesData(response.guesses);

        final ConversationEntry conversationEntry = createConversationEntryFromResponse(response, friendData);

        // The friend's uid is filled from the response only when it is missing; an existing uid is
        // kept even if the response carries a different one.
        if (friendData.getUid() == null) {
            friendData.setUid(response.friendUID);
            friendsDao.updateFriendData(friendData);
        }

        // The conversation is saved before the success event is posted, so subscribers can already
        // read it from the DAO.
        conversationEntryDao.createConversation(conversationEntry);

        eventBus.post(new CreateDiscussionEndEvent(true, conversationEntry));
    }

    private ConversationEntry createConversationEntryFromResponse(CreateDiscussionResponse response,
            FriendData friendData) {

        final String discussionID = response.discussionID;
        final String userID = response.friendUID;
        final String facebookID = friendData.getSocialID();
        final String facebookName = friendData.getName();
        final String nickname = response.nickname;
        final String pictureName = response.pictureName;
        final String xmppUsername = response.xmppUsername;
        final boolean isRegistered = response.isRegistered;
        // Conversations created here are always marked as host and anonymous. The social ID and
        // name come from the friend data, and everything else comes from the response.
        final boolean isHost = true;
        final boolean isChatAnonymous = true;

        final ConversationEntry conversationEntry = new ConversationEntry(discussionID, userID, facebookID,
                facebookName, nickname, pictureName, xmppUsername, isRegistered, isHost,
                isChatAnonymous);

        // The last-message timestamp is set to the moment the entry is built.
        conversationEntry.setLastMessageTimestamp(System.currentTimeMillis());

        return conversationEntry;
    }

}
