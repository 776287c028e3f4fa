/*
 * Static helpers that turn a Uri into a File or a path. For content Uris, the path is looked up in
 * the media store's DATA column. Otherwise the Uri's own path is used.
 */
package com.callavik.whoo.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Turns the Uris of local files and media store entries into files and paths.
 */
public class UriUtils {

    /**
     * @return the file at the Uri's path; for a file Uri that is the file itself
     */
    public static File getFileFromUri(Uri uri) {
        // The scheme is not checked. An opaque Uri has a null path, and the File constructor
        // throws NullPointerException for it.
        return new File(uri.getPath());
    }

    /**
     * @return the file system path of a content Uri as the media store records it, otherwise the
     * Uri's own path
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                try {
                    int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // The column index is -1 when the provider has no DATA column. Both that and
                    // an empty cursor fall through to the Uri path below.
                    if (column >= 0 && cursor.moveToFirst()) {
                        return cursor.getString(column);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        // For a content Uri whose lookup found nothing, this is the Uri's path, not a file system
        // path.
        return uri.getPath();
    }
}
