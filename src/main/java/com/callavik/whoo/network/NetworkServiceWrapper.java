/*
 * Wraps NetworkService, and most methods only forward a request object and a callback, adding the
 * auth token that getAuthToken reads from WhooPreferenceStorage on each call. registerUser and the
 * two configuration calls send no token. The configuration calls send the stored API version, the
 * device platform and the app version instead. The async configuration call turns its Retrofit
 * result into a ConfigurationResponseEndEvent on the EventBus. The two uploads wrap a File as a
 * JPEG TypedFile. The audio download skips NetworkService and uses OkHttp directly, writing to a
 * path from FilePathUtil and reporting through the caller's FileDownloaderCallback. Every field is
 * final and set once in the constructor.
 */
package com.callavik.whoo.network;

import android.util.Log;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.callavik.whoo.chat.IncomingMessagesProcessor;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.event.settings.ConfigurationResponseEndEvent;
import com.callavik.whoo.network.requests.ConfigurationRequest;
import com.callavik.whoo.network.requests.CreateDiscussionRequest;
import com.callavik.whoo.network.requests.FriendsApiRequest;
import com.callavik.whoo.network.requests.GetGuessesRequest;
import com.callavik.whoo.network.requests.GuessUserRequest;
import com.callavik.whoo.network.requests.JoinedFriendsRequest;
import com.callavik.whoo.network.requests.LogOutRequest;
import com.callavik.whoo.network.requests.RefreshFriendsRequest;
import com.callavik.whoo.network.requests.RegistrationRequestData;
import com.callavik.whoo.network.requests.RevealToUserRequest;
import com.callavik.whoo.network.requests.SendReportRequest;
import com.callavik.whoo.network.responses.AvatarUploadResponse;
import com.callavik.whoo.network.responses.ConfigurationResponse;
import com.callavik.whoo.network.responses.CreateDiscussionResponse;
import com.callavik.whoo.network.responses.FetchFriendsResponse;
import com.callavik.whoo.network.responses.GetGuessesResponse;
import com.callavik.whoo.network.responses.GuessUserResponse;
import com.callavik.whoo.network.responses.JoinedFriendsResponse;
import com.callavik.whoo.network.responses.LogOutResponse;
import com.callavik.whoo.network.responses.MediaUploadResponse;
import com.callavik.whoo.network.responses.RefreshFriendsResponse;
import com.callavik.whoo.network.responses.RegistrationResponseData;
import com.callavik.whoo.network.responses.RevealToUserResponse;
import com.callavik.whoo.network.responses.SendReportResponse;
import com.callavik.whoo.storage.ConfigurationPreferenceStorage;
import com.callavik.whoo.storage.WhooPreferenceStorage;
import com.callavik.whoo.utils.FilePathUtil;
import com.callavik.whoo.utils.ResourceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

/**
 * The service that handles Networking stuff and events
 */
public class NetworkServiceWrapper {

    /**
     * Log tag for the audio download messages below.
     */
    private static final String TAG = "whoo_" + NetworkServiceWrapper.class.getName();

    private final EventBus eventBus;
    private final NetworkService networkService;
    private final WhooPreferenceStorage whooPreferenceStorage;
    private final ConfigurationPreferenceStorage configurationPreferenceStorage;
    private final OkHttpClient okHttpClient;
    private final FilePathUtil filePathUtil;
    private final ResourceUtils resourceUtils;

    @Inject
    public NetworkServiceWrapper(EventBus eventBus, FilePathUtil filePathUtil, NetworkService networkService,
                                 OkHttpClient okHttpClient, WhooPreferenceStorage whooPreferenceStorage,
                                 ConfigurationPreferenceStorage configurationPreferenceStorage, ResourceUtils resourceUtils) {
        this.eventBus = eventBus;
        this.filePathUtil = filePathUtil;
        this.networkService = networkService;
        this.okHttpClient = okHttpClient;
        this.whooPreferenceStorage = whooPreferenceStorage;
        this.configurationPreferenceStorage = configurationPreferenceStorage;
        this.resourceUtils = resourceUtils;

    }

    /**
     * The token is read from storage on every request, not cached, so a token saved after login
     * applies to the next call at once.
     */
    private String getAuthToken() {
        return this.whooPreferenceStorage.getWhooAuthToken();
    }

    public void registerUser(final RegistrationRequestData data,
                             final Callback<RegistrationResponseData> callback) {

        // Registration is the only forwarding call that sends no auth token.
        networkService.registerUser(data, callback);
    }

    public void logOut(final LogOutRequest data,
                       final Callback<LogOutResponse> callback) {

        networkService.logOut(getAuthToken(), data, callback);

    }

    public void fetchFriendsList(final FriendsApiRequest data,
                                 final Callback<FetchFriendsResponse> callback) {

        networkService.fetchFriendsList(getAuthToken(), data, callback);
    }


    public void createDiscussion(final CreateDiscussionRequest data,
                                 final Callback<CreateDiscussionResponse> callback) {

        networkService.createDiscussion(getAuthToken(), data, callback);
    }


    public void guessUser(final GuessUserRequest data, final Callback<GuessUserResponse> callback) {
        networkService.guessUser(getAuthToken(), data, callback);
    }

    public void revealToUser(final RevealToUserRequest data,
                             final Callback<RevealToUserResponse> callback) {
        networkService.revealToUser(getAuthToken(), data, callback);
    }

    public void getJoinedFriends(final JoinedFriendsRequest data,
                                 final Callback<JoinedFriendsResponse> callback) {
        networkService.getJoinedFriends(getAuthToken(), data, callback);
    }

    /**
     * synchronous call
     * @param data request object
     * @return response object
     */
    public JoinedFriendsResponse getJoinedFriendsSync(final JoinedFriendsRequest data) {
        // Returns the response value directly, so this blocks the calling thread until
        // NetworkService answers.
        return networkService.getJoinedFriendsSync(getAuthToken(), data);
    }

    public void sendReport(final SendReportRequest data,
                           final Callback<SendReportResponse> callback) {
        networkService.sendReport(getAuthToken(), data, callback);
    }

    /**
     * synchronous get configuration call
     */
    public ConfigurationResponse getConfigurationSync(final ConfigurationRequest data) {
        // All three values are read on each call, so a stored API version that changes takes
        // effect on the next request.
        String currentApiVersion = configurationPreferenceStorage.getApiVersion();
        String currentPlatform = resourceUtils.getDevicePlatform();
        String currentAppVersion = resourceUtils.getAppVersionName();
        return networkService.getConfigurationSync(
                currentApiVersion,
                currentPlatform,
                currentAppVersion,
                data);
    }

    /**
     * asynchronous get configuration call
     */
    public void getConfiguration(final ConfigurationRequest data) {
        String currentApiVersion = configurationPreferenceStorage.getApiVersion();
        String currentPlatform = resourceUtils.getDevicePlatform();
        String currentAppVersion = resourceUtils.getAppVersionName();
        // The caller gets no response object. The anonymous callback below reduces the result to a
        // success flag on the event bus.
        networkService.getConfiguration(
                currentApiVersion,
                currentPlatform,
                currentAppVersion,
                data,
                new Callback<ConfigurationResponse>() {
                    @Override
                    public void success(ConfigurationResponse configurationResponse, Response response) {
                        // The response body is dropped here; subscribers learn only whether the
                        // call succeeded.
                        eventBus.post(new ConfigurationResponseEndEvent(true));
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Every RetrofitError, whether network or HTTP, reaches listeners only as
                        // false.
                        eventBus.post(new ConfigurationResponseEndEvent(false));
                    }
                });
    }

    /**
     * synchronous call to refresh friends list
     * @param data request
     * @return response
     */
    public RefreshFriendsResponse getRefreshedFriendsSync(final RefreshFriendsRequest data) {
        // Blocks like the other sync calls even though the NetworkService method lacks a Sync
        // suffix.
        return networkService.getRefreshedFriends(getAuthToken(), data);
    }

    public GetGuessesResponse getGuesses(final GetGuessesRequest data) {
        // Also synchronous: it returns the response and takes no callback.
        return this.networkService.getGuesses(getAuthToken(), data);
    }

    /**
     * API calls that require attaching a file
     */

    public void uploadAvatar(String userId, File avatarImage,
                             Callback<AvatarUploadResponse> callback) {
        // The part is always labelled image/jpeg whatever the file holds. The file name travels as
        // a separate argument taken from the File itself.
        TypedFile file = new TypedFile(MIME_TYPE_IMAGE_JPEG, avatarImage);
        networkService.uploadAvatar(getAuthToken(), userId, avatarImage.getName(), file, callback);
    }

    public void uploadMedia(File fileToUpload, Callback<MediaUploadResponse> callback) {
        TypedFile file = new TypedFile(MIME_TYPE_IMAGE_JPEG, fileToUpload);
        networkService.uploadMedia(getAuthToken(), fileToUpload.getName(), file, callback);
    }

    /**
     * Shared by both upload methods. As a static constant it is ready before any instance method
     * runs, even though it is declared after them.
     */
    private static final String MIME_TYPE_IMAGE_JPEG = "image/jpeg";

    /**
     * Download audio file
     * @param audioUrl audio file url
     */
    public void downloadAudioFile(String audioUrl, final String discussionID,
                                  final IncomingMessagesProcessor.FileDownloaderCallback fileDownloaderCallback) {
        // The random name is built from the discussion ID, so each download gets its own file
        // inside the audio directory.
        final String fileName = this.filePathUtil.getAudioRandomName(discussionID);
        final String filePath = this.filePathUtil.getFullAudioPath(fileName);

        Log.d(TAG, "Generated audio file name: " + fileName);
        Log.d(TAG, "Generated audio full path: " + filePath);

        Request.Builder builder = new Request.Builder();
        Request request = builder.url(audioUrl).build();
        // enqueue returns at once. Both callbacks below run on OkHttp's dispatcher thread, so
        // fileDownloaderCallback is never called on the thread that started the download.
        okHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Log.d(TAG, "Failure downloading audio file");
                // discussionID is passed back so the caller can tell which discussion's audio
                // failed. Error statuses and write errors below take this same path.
                fileDownloaderCallback.fileNotDownloaded(discussionID);
            }

            @Override
            public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                // An error status carries no audio: it fails like a lost connection.
                if (!response.isSuccessful()) {
                    onFailure(response.request(), new IOException("HTTP " + response.code()));
                    return;
                }
                // bytes() buffers the whole body in memory before anything is written to disk; a
                // failure while reading or writing closes the file and fails the download.
                try (FileOutputStream fos = new FileOutputStream(filePath)) {
                    fos.write(response.body().bytes());
                } catch (IOException e) {
                    onFailure(response.request(), e);
                    return;
                }
                // Reached only after the try block has closed the stream, so the file is complete
                // on disk when the caller is told its path.
                fileDownloaderCallback.fileDownloaded(discussionID, filePath);
                Log.d(TAG, "File downloaded !");
            }
        });
    }

}
