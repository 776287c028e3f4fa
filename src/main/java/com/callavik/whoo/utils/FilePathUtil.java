/*
 * Builds file paths for recorded audio under the app's external files directory, in a whoo/audio/
 * folder created when the singleton is constructed. File names join a prefix of the discussion id
 * with digits from the current time.
 */
package com.callavik.whoo.utils;

import android.content.Context;

import com.callavik.whoo.dagger.ForApplication;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FilePathUtil {

    private static final String TAG = "whoo_" + FilePathUtil.class.getName();

    private static final String AUDIO_SUB_FOLDER = "audio/";
    private static final String AUDIO_EXTENSION = ".m4a";
    private static final String WHOO_FOLDER = "whoo/";

    private static final String NAME_DELIMITER = "_";
    private static final String PATH_DELIMITER = "/";

    private final Context context;

    @Inject
    public FilePathUtil(@ForApplication Context context) {
        this.context = context;
        createSubFolders();
    }

    public String getAudioRandomName(String discussionID) {
        // Drops the first seven digits of the epoch millis; for example, 1000000123456 gives
        // "123456".
        final String timestamp = String.valueOf(System.currentTimeMillis()).substring(7);
        // The id needs at least six characters or substring throws; "abcdef99" with timestamp
        // "123456" gives "abcdef_123456.m4a".
        final String discussionTrunc = discussionID.substring(0,6);
        return String.format("%s%s%s%s", discussionTrunc, NAME_DELIMITER, timestamp, AUDIO_EXTENSION);
    }

    public String getFullAudioPath(String audioFileName) {
        return String.format("%s%s", getBaseAudioPath(), audioFileName);
    }

    private String getBaseAudioPath() {
        return String.format("%s%s%s", getBasePath(), WHOO_FOLDER, AUDIO_SUB_FOLDER);
    }

    private String getBasePath() {
        // Ends with a slash, so folder names can be appended directly.
        return String.format("%s%s",
                context.getExternalFilesDir(null) , PATH_DELIMITER);
    }

    private void createSubFolders() {
        final File file = new File(getBaseAudioPath());
        // Also creates missing parent folders; the boolean result is ignored.
        file.mkdirs();
    }
}
