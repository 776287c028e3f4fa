/*
 * Builds the intents for taking a photo with a camera app or picking one from the gallery.
 */
package com.callavik.whoo.utils;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;

public class IntentUtils {
    private final static String CAMERA_FACING_EXTRA = "android.intent.extras.CAMERA_FACING";

    public Intent getCameraIntent(Uri photoUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera app writes the full-size photo to photoUri instead of
        // returning a small thumbnail in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        return intent;
    }

    public Intent getFrontFacingCameraIntent(Uri photoUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Only camera apps that read this extra open the front camera; others start with their
        // default camera.
        intent.putExtra(CAMERA_FACING_EXTRA, Camera.CameraInfo.CAMERA_FACING_FRONT); //fragile code!!
        return intent;
    }

    public Intent getGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Limits the picker to images of any subtype; the chosen image's URI comes back in the
        // result data.
        intent.setType("image/*");
        return intent;
    }
}
