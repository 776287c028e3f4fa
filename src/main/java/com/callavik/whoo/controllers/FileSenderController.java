/*
 * Uploads local files to the server through NetworkServiceWrapper and reports every outcome as an
 * event on the EventBus instead of returning it. Each public method starts an asynchronous upload
 * with an anonymous Retrofit callback: the success branch posts a success event and the failure
 * branch posts a failure event. Callers learn the result only by subscribing to the matching event
 * type. The controller keeps no mutable state of its own.
 */
package com.callavik.whoo.controllers;

import android.net.Uri;
import android.util.Log;

import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.event.conversation.AudioUploadedEvent;
import com.callavik.whoo.event.conversation.PictureUploadedEvent;
import com.callavik.whoo.event.settings.AvatarPictureSentToServerEndEvent;
import com.callavik.whoo.network.NetworkServiceWrapper;
import com.callavik.whoo.network.responses.AvatarUploadResponse;
import com.callavik.whoo.network.responses.MediaUploadResponse;
import com.callavik.whoo.utils.UriUtils;

import java.io.File;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class FileSenderController {

    private static final String TAG = "whoo_" + FileSenderController.class.getName();


    private final NetworkServiceWrapper networkServiceWrapper;

    private final EventBus eventBus;


    @Inject
    public FileSenderController(final NetworkServiceWrapper networkServiceWrapper, final EventBus eventBus) {
        this.networkServiceWrapper = networkServiceWrapper;
        this.eventBus = eventBus;
    }


    public void sendAvatarPictureToServer(String userSocialID, File photoFile) {

        // The response body is only logged, so listeners learn whether the avatar upload succeeded
        // but get no data the server returned.
        this.networkServiceWrapper.uploadAvatar(userSocialID, photoFile, new Callback<AvatarUploadResponse>() {
            @Override
            public void success(final AvatarUploadResponse avatarUploadResponse, final Response response) {
                Log.d(TAG, avatarUploadResponse.toString());
                eventBus.post(new AvatarPictureSentToServerEndEvent(true));
            }

            @Override
            public void failure(final RetrofitError error) {
                // Failure details go only to the stack trace; the posted event carries nothing but
                // false.
                error.printStackTrace();
                eventBus.post(new AvatarPictureSentToServerEndEvent(false));
            }
        });
    }

    public void sendPicture(final Uri pictureUri) {
        final File pictureFile = UriUtils.getFileFromUri(pictureUri);
        // When the resolved file does not exist, no upload starts and no PictureUploadedEvent is
        // posted, so listeners waiting for one hear nothing.
        if (pictureFile.exists()) {
            this.networkServiceWrapper.uploadMedia(pictureFile, new Callback<MediaUploadResponse>() {
                @Override
                public void success(final MediaUploadResponse mediaUploadResponse, final Response response) {
                    final String fileUrl = mediaUploadResponse.getUrl();
                    eventBus.post(new PictureUploadedEvent(true, fileUrl));
                }

                @Override
                public void failure(final RetrofitError error) {
                    eventBus.post(new PictureUploadedEvent(false, null));
                }
            });
        }
    }

    public void sendAudioRecording(final Uri audioFileUri) {
        final File audioFile = UriUtils.getFileFromUri(audioFileUri);

        this.networkServiceWrapper.uploadMedia(audioFile, new Callback<MediaUploadResponse>() {
            @Override
            public void success(final MediaUploadResponse mediaUploadResponse, final Response response) {
                final String audioFileUrl = mediaUploadResponse.getUrl();
                // The original content URI is sent back together with the uploaded URL, which lets
                // listeners tie the result to the local recording.
                eventBus.post(new AudioUploadedEvent(true, audioFileUrl, audioFileUri));
            }

            @Override
            public void failure(final RetrofitError error) {
                // The failure event is built with the no-argument constructor, so it carries
                // neither a URL nor the source URI.
                eventBus.post(new AudioUploadedEvent());
            }
        });
    }
}
