/*
 * Checks that CameraUtils hands out a file URI for a new .jpg picture whose folder already exists,
 * while the file itself does not.
 */
package com.callavik.whoo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraUtilsTest {

    @Test
    public void pictureFileIsNewAndItsFolderExists() {
        Application context = RuntimeEnvironment.getApplication();
        Uri uri = new CameraUtils(new FilePathUtil(context)).getOutputMediaFileForPicture();

        // The URI is turned back into a File so the file system can be checked.
        File picture = UriUtils.getFileFromUri(uri);
        assertEquals("file", uri.getScheme());
        // The picture must not exist yet, while its parent folder must already exist.
        assertFalse(picture.exists());
        assertTrue(picture.getParentFile().isDirectory());
        assertTrue(picture.getName().endsWith(".jpg"));
    }
}
