/*
 * Each test checks where the start screen leads by advancing the main looper's clock. Nothing may
 * start before one second has passed, and the target depends on whether an auth token is stored.
 */
package com.callavik.whoo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.callavik.whoo.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * J1: the start screen waits one second, then opens the intro without a stored login and the main
 * screen with one; left before that, it opens nothing. Runs with the app's own WhooApplication.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {

    @Test
    public void withoutStoredLoginTheStartLeadsToIntro() {
        assertNextActivityAfterOneSecond(IntroActivity.class);
    }

    @Test
    public void withStoredLoginTheStartLeadsToMain() {
        // A stored auth token counts as a login, and commit writes it before the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("whoo_preferences", Context.MODE_PRIVATE)
                .edit().putString("key_whoo_auth_token", "stored-token").commit();
        assertNextActivityAfterOneSecond(MainActivity.class);
    }

    @Test
    public void backBeforeTheSecondEndsOpensNothing() {
        // Leaving at 500 ms and then letting another 1000 ms pass goes beyond the one-second mark,
        // yet no activity may open.
        AppDriver driver = new AppDriver().launch().settle(500).back();
        assertNull(driver.current());
        driver.settle(1000);
        assertNull(driver.current());
    }

    private static void assertNextActivityAfterOneSecond(Class<?> expected) {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // At 900 ms nothing has started; 100 ms more reaches 1000 ms, when the next activity
        // starts and the start screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
