/*
 * Loads photos from URIs as bitmaps limited to about 700,000 pixels, turns them upright from their
 * EXIF orientation tag, and can write the result back as JPEG. Each load first reads the rotation
 * from the file's EXIF data through UriUtils. scaleBitmap then decodes in two passes (bounds
 * first, then sampled pixels), rotateBitmap produces an upright copy, and saveBitmapToUri can
 * overwrite a file path. The injected activity-qualified Context supplies the ContentResolver used
 * for reading.
 */
package com.callavik.whoo.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.callavik.whoo.dagger.ForActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

public class ImageUtils {
    private static final String TAG = "whoo_" + ImageUtils.class.getName();
    private final Context context;
    private final ContentResolver contentResolver;

    @Inject
    public ImageUtils(@ForActivity Context context) {
        this.context = context;
        // Cached once; every read in scaleBitmap goes through it.
        this.contentResolver = context.getContentResolver();
    }

    public void fixBitmapOrientation(final Uri imageUri) {
        // The rotation is read before the image is loaded, because the one-argument
        // getBitmapFromUri writes the processed image back over imageUri.
        int rotation = getBitmapFixedRotationOffset(imageUri);
        Bitmap image = getBitmapFromUri(imageUri);
        // A picture that can't be read or decoded is left as it is.
        if (image != null) {
            rotateBitmap(image, rotation);
            saveBitmapToUri(image, imageUri);
        }
    }

    /**
     * Defaults to saving, so the scaled and rotated image replaces the file at the same URI.
     */
    public Bitmap getBitmapFromUri(final Uri bitmapUri) {
        return getBitmapFromUri(bitmapUri, true);
    }

    public Bitmap getBitmapFromUri(final Uri bitmapUri, boolean saveScaled) {
        // Read before saving, since the save below rewrites the file the EXIF tag comes from.
        int rotation = getBitmapFixedRotationOffset(bitmapUri);
        Bitmap scaledImage = scaleBitmap(bitmapUri);

        if (scaledImage != null) {
            // rotateBitmap's result must be kept; for 90 or 270 degrees its width and height are
            // swapped relative to the input.
            scaledImage = rotateBitmap(scaledImage, rotation);
            if (saveScaled) {
                saveBitmapToUri(scaledImage, bitmapUri);
            }
        }

        return scaledImage;
    }

    /**
     * Works like the boolean overload, except that the result goes to saveToUri instead of the
     * source; a null saveToUri skips saving.
     */
    public Bitmap getBitmapFromUri(final Uri bitmapUri, final Uri saveToUri) {
        int rotation = getBitmapFixedRotationOffset(bitmapUri);
        Bitmap scaledImage = scaleBitmap(bitmapUri);

        if (scaledImage != null) {
            scaledImage = rotateBitmap(scaledImage, rotation);
            if (saveToUri != null) {
                saveBitmapToUri(scaledImage, saveToUri);
            }
        }

        return scaledImage;
    }

    /**
     * The last argument turns on filtering so the rotated pixels are smoothed; callers only pass
     * 0, 90, 180 or 270 degrees.
     */
    private Bitmap rotateBitmap(Bitmap image, int rotation) {
        Matrix rotMatrix = new Matrix();
        rotMatrix.postRotate(rotation);
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), rotMatrix, true);
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees. It gives 90, 180 or 270 for the three
     * plain rotations, and 0 for every other value, including mirrored orientations, and whenever
     * the file cannot be read.
     */
    private int getBitmapFixedRotationOffset(final Uri bitmapUri) {
        try {
            // EXIF is read from a file path, so the URI has to resolve to a real file through
            // UriUtils.
            String filePath = UriUtils.getRealPathFromURI(context, bitmapUri);
            ExifInterface ei = new ExifInterface(filePath);

            String orientation = ei.getAttribute(ExifInterface.TAG_ORIENTATION);
            int orientationConstant = Integer.parseInt(orientation);

            switch(orientationConstant) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    break;

            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            // missing or malformed orientation tag: treat as unrotated
        }

        return 0;
    }

    /**
     * Example: a 4000x3000 photo has 12,000,000 pixels. The loop reaches 5 (480,000 pixels) and
     * steps back to 4, giving about 1000x750, which the final scale brings to 966x724, just under
     * 700,000 pixels. Images at or below the limit are decoded at full size. Returns null on
     * IOException.
     */
    public Bitmap scaleBitmap(Uri photoSource) {
        Bitmap resizedBitmap = null;
        try {
            InputStream in = contentResolver.openInputStream(photoSource);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only reads width and height into options, allocating no pixels. The
            // stream is then closed and reopened because this pass has consumed it.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            in.close();

            double maxPixels = 700000.0;
            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;
            int inSampleSize = 1;
            // Each sample size divides the pixel count by its square, and the loop stops at the
            // first size that fits within the limit.
            while( ( imageWidth * imageHeight * ( 1d / Math.pow(inSampleSize, 2) ) ) > maxPixels ){
                inSampleSize++;
            }

            in = contentResolver.openInputStream(photoSource);
            if (inSampleSize > 1) {
                // step back to the last sample size that still keeps more pixels than the limit
                inSampleSize--;
                BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
                // BitmapFactory rounds a sample size that is not a power of two down to one, so 3
                // decodes as 2; the exact resize below still reaches the target.
                sampleOptions.inSampleSize = inSampleSize;
                Bitmap sampledBitmap = BitmapFactory.decodeStream(in, null, sampleOptions);
                //make it a perfect fit
                int height = sampledBitmap.getHeight();
                int width = sampledBitmap.getWidth();
                // targetHeight squared times the width-to-height ratio equals maxPixels, so the
                // output keeps the sampled aspect ratio and holds about 700,000 pixels; the int
                // casts truncate, landing just under.
                double targetHeight = Math.sqrt(maxPixels / ((double) width / height));
                double targetWidth = targetHeight / height * width;
                resizedBitmap = Bitmap.createScaledBitmap(sampledBitmap, (int) targetWidth, (int) targetHeight, true);
                // The intermediate bitmap is freed at once, since only the resized copy is
                // returned.
                sampledBitmap.recycle();
            } else {
                // Images within the limit are decoded unchanged, with no options.
                resizedBitmap = BitmapFactory.decodeStream(in);
            }

            in.close();

        } catch (IOException e) {
            // Any read failure, including a missing file, yields null; getBitmapFromUri checks for
            // null before rotating.
            resizedBitmap = null;
        }
        return resizedBitmap;
    }

    /**
     * Writes JPEG at quality 80 to the URI's path as a plain file, so the URI must name a writable
     * local file. Failures are only printed, and the stream is closed in every case.
     */
    public void saveBitmapToUri(final Bitmap bitmap, final Uri pathUri) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(pathUri.getPath());
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
