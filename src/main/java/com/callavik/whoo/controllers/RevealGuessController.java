/*
 * Carries out the two identity actions in a conversation: revealing the current user to the other
 * side, and guessing who the other side is. It also lowers the stored free-guess count. Both
 * actions send a request through NetworkServiceWrapper and report back only through the EventBus.
 * A successful reveal also writes a system chat message and updates the stored conversation before
 * its event is posted.
 */
package com.callavik.whoo.controllers;

import android.util.Log;

import com.callavik.whoo.R;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.event.conversation.RevealProcessEndEvent;
import com.callavik.whoo.event.guessuser.GuessUserResultEvent;
import com.callavik.whoo.model.ChatMessageType;
import com.callavik.whoo.model.conversation.ChatEntry;
import com.callavik.whoo.model.conversation.ConversationEntry;
import com.callavik.whoo.network.ApiRequestFactory;
import com.callavik.whoo.network.NetworkServiceWrapper;
import com.callavik.whoo.network.requests.GuessUserRequest;
import com.callavik.whoo.network.requests.RevealToUserRequest;
import com.callavik.whoo.network.responses.GuessUserResponse;
import com.callavik.whoo.network.responses.RevealToUserResponse;
import com.callavik.whoo.storage.FacebookPreferenceStorage;
import com.callavik.whoo.storage.WhooPreferenceStorage;
import com.callavik.whoo.utils.ResourceUtils;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RevealGuessController {
    private static final String TAG = "whoo_" + RevealGuessController.class.getName();

    private final FacebookPreferenceStorage facebookPreferenceStorage;
    private final ChatEntryController chatEntryController;
    private final ConversationsController conversationsController;
    private final EventBus eventBus;
    private final WhooPreferenceStorage whooPreferenceStorage;
    private final NetworkServiceWrapper networkServiceWrapper;
    private final ResourceUtils resourceUtils;

    @Inject
    public RevealGuessController(final ConversationsController conversationsController,
                                 final ChatEntryController chatEntryController,
                                 final EventBus eventBus,
                                 final ResourceUtils resourceUtils,
                                 final FacebookPreferenceStorage facebookPreferenceStorage,
                                 final NetworkServiceWrapper networkServiceWrapper,
                                 final WhooPreferenceStorage whooPreferenceStorage) {
        this.conversationsController = conversationsController;
        this.chatEntryController = chatEntryController;
        this.eventBus = eventBus;
        this.resourceUtils = resourceUtils;
        this.networkServiceWrapper = networkServiceWrapper;
        this.whooPreferenceStorage = whooPreferenceStorage;
        this.facebookPreferenceStorage = facebookPreferenceStorage;
    }

    /**
     * Reads the stored count, then writes it back one lower with no lower bound, so 3 becomes 2
     * and 0 becomes -1.
     */
    public void decrementFreeGuesses() {
        int currentGuesses = whooPreferenceStorage.getFreeGuessesCount();
        whooPreferenceStorage.setFreeGuessesCount(currentGuesses - 1);
    }

    /**
     * Sends the conversation's discussion ID together with the user's Facebook ID. The response
     * body is ignored: success only applies the local changes to the given entry, and failure
     * posts RevealProcessEndEvent(false) with nothing changed.
     */
    public void revealYourIdentityInConversation(final ConversationEntry conversationEntry) {
        String discussionId = conversationEntry.getDiscussionID();
        String socialID = facebookPreferenceStorage.getFacebookID();

        RevealToUserRequest revealApiRequest = ApiRequestFactory.createRevealToUserRequest(discussionId ,socialID);
        networkServiceWrapper.revealToUser(revealApiRequest, new Callback<RevealToUserResponse>() {
            @Override
            public void success(RevealToUserResponse revealToUserResponse, Response response) {
                handleRevealToUserResponse(conversationEntry);
            }

            @Override
            public void failure(RetrofitError error) {
                eventBus.post(new RevealProcessEndEvent(false));
            }
        });
    }

    /**
     * Logs the request and, on success, logs the response before handling it. On failure only the
     * error message is logged, and no GuessUserResultEvent is posted.
     */
    public void guessUserIdentity(String facebookID, String discussionID) {
        // The factory takes the discussion ID first and the Facebook ID second, the reverse of
        // this method's parameter order. The request is always sent as a free guess.
        GuessUserRequest guessUserRequest = ApiRequestFactory.createGuessUserRequest(discussionID, facebookID, GuessUserRequest.TYPE_FREE);

        Log.d(TAG, guessUserRequest.toString());
        networkServiceWrapper.guessUser(guessUserRequest, new Callback<GuessUserResponse>() {
            @Override
            public void success(GuessUserResponse guessUserResponse, Response response) {
                Log.d(TAG, guessUserResponse.toString());
                handleGuessUserResponse(guessUserResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, error.getMessage());
            }
        });
    }

    /**
     * A discovered user yields an event with the real name and avatar URL from the response.
     * Otherwise the event carries false and two nulls, so listeners must check the flag before
     * reading the name.
     */
    private void handleGuessUserResponse(GuessUserResponse response) {
        if (response.isDiscovered()) {
            String userRealName = response.getRealName();
            String userAvatarUrl = response.getAvatar();
            eventBus.post(new GuessUserResultEvent(true, userRealName, userAvatarUrl));
        } else {
            eventBus.post(new GuessUserResultEvent(false, null, null));
        }
    }

    /**
     * The chat entry is built and saved first so its text can become the conversation's last
     * message. The conversation is then marked as not anonymous, unblocked and with the reveal not
     * yet viewed. It is stored and sent in the success event together with the new chat entry.
     */
    private void handleRevealToUserResponse(final ConversationEntry conversationEntry) {
        ChatEntry chatEntry = getRevealedToUserChatEntry(conversationEntry);
        chatEntryController.saveChatEntry(chatEntry);

        conversationEntry.setChatAnonymous(false);
        conversationEntry.setBlocked(false);
        conversationEntry.setLastMessage(chatEntry.getMessageText());
        conversationEntry.setRevealedIdentityViewed(false);
        conversationsController.updateConversationEntry(conversationEntry);

        eventBus.post(new RevealProcessEndEvent(true, conversationEntry, chatEntry));
    }

    /**
     * String.format inserts the friend's name into the format specifier of the localized text. The
     * message is stamped with the current time in milliseconds and given the SYSTEM type.
     */
    private ChatEntry getRevealedToUserChatEntry(final ConversationEntry conversationEntry) {
        String revealText = resourceUtils.getString(R.string.conversation_revealed_text_as_host);
        String conversationID = conversationEntry.getDiscussionID();
        String friendName = conversationEntry.getFriendName();
        String messageText = String.format(revealText, friendName);
        long timestamp = System.currentTimeMillis();

        return new ChatEntry(conversationID, messageText, timestamp, ChatMessageType.SYSTEM, true);
    }
}
