package com.callavik.whoo.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForegroundTest {

    @Test
    public void appIsForegroundWhileAnActivityIsStarted() {
        ForegroundListenerImpl listener = new ForegroundListenerImpl();
        Foreground.get(RuntimeEnvironment.getApplication()).addListener(listener);

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(listener.isForeground());

        // switching screens keeps the app in front
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        assertTrue(listener.isForeground());

        second.pause().stop();
        assertFalse(listener.isForeground());

        second.start();
        assertTrue(listener.isForeground());
    }
}
