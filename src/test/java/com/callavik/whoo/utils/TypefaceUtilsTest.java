/*
 * Runs under Robolectric with the platform's plain Application class as the app. It checks that
 * TypefaceUtils.getTypeface gives a typeface for the shipped font file under fonts/, and gives
 * null, not an exception, for a path that does not exist.
 */
package com.callavik.whoo.utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import eu.alritra.ui.utils.TypefaceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TypefaceUtilsTest {

    @Test
    public void shippedFontLoadsAndMissingFontGivesNull() {
        Application context = RuntimeEnvironment.getApplication();
        assertNotNull(TypefaceUtils.getTypeface(context, "fonts/ProximaNova-Regular.ttf"));
        assertNull(TypefaceUtils.getTypeface(context, "fonts/Missing.ttf"));
    }
}
