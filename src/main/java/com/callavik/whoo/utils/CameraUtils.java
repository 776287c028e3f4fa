/*
 * Builds a Uri for a new picture file named IMG_<current millis>.jpg in a pictures folder. The
 * folder sits next to the folder that FilePathUtil.getFullAudioPath returns, and is created if it
 * does not exist. No file is created, only the Uri.
 */
package com.callavik.whoo.utils;

import android.net.Uri;
import android.util.Log;

import java.io.File;

/**
 * Hands out files for the camera to write pictures to, in a "pictures" folder beside the audio
 * folder of {@link FilePathUtil}.
 */
public class CameraUtils {

    private static final String TAG = "whoo_" + CameraUtils.class.getName();

    private static final String PICTURES_FOLDER = "pictures";
    private static final String PICTURE_PREFIX = "IMG_";
    private static final String PICTURE_EXTENSION = ".jpg";

    private final FilePathUtil filePathUtil;

    public CameraUtils(FilePathUtil filePathUtil) {
        this.filePathUtil = filePathUtil;
    }

    /**
     * @return the Uri of a new, not yet existing picture file, or null when its folder cannot be
     * created
     */
    public Uri getOutputMediaFileForPicture() {
        // The audio folder is <files>/whoo/audio; pictures go to <files>/whoo/pictures.
        File whooFolder = new File(filePathUtil.getFullAudioPath("")).getParentFile();
        File picturesFolder = new File(whooFolder, PICTURES_FOLDER);
        // isDirectory is checked first, so an existing folder never reaches mkdirs, whose false
        // result would otherwise read as failure.
        if (!picturesFolder.isDirectory() && !picturesFolder.mkdirs()) {
            Log.e(TAG, "Cannot create " + picturesFolder);
            return null;
        }
        // The name comes from the current milliseconds, so two calls within the same millisecond
        // return the same Uri.
        File picture = new File(picturesFolder, PICTURE_PREFIX + System.currentTimeMillis() + PICTURE_EXTENSION);
        return Uri.fromFile(picture);
    }
}
