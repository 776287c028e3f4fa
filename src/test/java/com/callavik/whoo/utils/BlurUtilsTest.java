/*
 * Checks BlurUtils.fastblur on a bitmap with a hard black and white edge, and on a null input. The
 * blur must keep the size, soften only the pixels near the edge, and leave the source bitmap
 * untouched.
 */
package com.callavik.whoo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BlurUtilsTest {

    @Test
    public void blurSoftensEdgesAndKeepsTheSource() {
        // 20 by 4 pixels: columns 0 to 9 are black and columns 10 to 19 are white, so the edge
        // lies between x=9 and x=10.
        Bitmap source = Bitmap.createBitmap(20, 4, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 4; y++) {
                source.setPixel(x, y, x < 10 ? Color.BLACK : Color.WHITE);
            }
        }

        Bitmap blurred = new BlurUtils().fastblur(source, 3);

        assertEquals(20, blurred.getWidth());
        assertEquals(4, blurred.getHeight());
        // Column 9 is the last black column and lies within radius 3 of white pixels, so its red
        // value must fall between the pure ends, 0 and 255.
        int edge = Color.red(blurred.getPixel(9, 2));
        assertTrue("edge pixel is grey: " + edge, edge > 40 && edge < 215);
        // The corners lie more than the radius away from the edge, so they must keep their exact
        // colours.
        assertEquals(Color.BLACK, blurred.getPixel(0, 0));
        assertEquals(Color.WHITE, blurred.getPixel(19, 3));
        // The source still has its sharp edge, so the blur was written to a separate bitmap.
        assertEquals(Color.BLACK, source.getPixel(9, 2));
    }

    @Test
    public void missingAvatarGivesNoBitmap() {
        // A null bitmap gives null back instead of throwing.
        assertNull(new BlurUtils().fastblur(null, 3));
    }
}
