/*
 * Runs the app as a JUnit test and plays the steps listed in a system property, printing what the
 * user would see after each one. It launches through AppDriver, maps each step's verb to a driver
 * action, and resolves view ids by resource name. show then lets 2000 ms of real time pass, prints
 * the screen line, and reports a Facebook link share that was not there after the previous step.
 */
package com.callavik.whoo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import whooapi.WhooApiServer;

/**
 * The app's start (README): Robolectric, as the device, starts WhooApplication and the launcher
 * activity, then plays the steps of the system property whoo.steps, separated by ";":
 * tap:ID, longtap:ID, type:ID:TEXT, item:LIST_ID:POSITION, longitem:LIST_ID:POSITION,
 * menu:ITEM_ID, swipe:PAGER_ID:PAGES,
 * pick:FILE (the picture picked in the gallery the app opened), camera:FILE (the picture the camera the app
 * opened takes), hear:FILE (what the microphone hears from then on, MPEG-4 audio), press:ID and release:ID
 * (a finger put on a view and lifted), back (the back key), wait:MILLIS (ids by resource
 * name; a shown dialog's buttons are android:id/button1 and button2). After each step it prints
 * the screen the user sees, and what was shared on Facebook. Without the whoo.api.* settings it
 * starts the stand-in backend itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceShadows.Microphone.class, DeviceShadows.MediaFiles.class, DeviceShadows.Renderer.class})
public class StartApp {

    // Real time each step is given before its screen is printed.
    private static final long STEP_MILLIS = 2000;
    // Static, and compared by identity, so the same shown share is printed only once across steps.
    private static ShareContent lastShared;

    @Test
    public void run() throws Exception {
        // The backend is started here only when the property given by SECURE_PROPERTY is unset.
        if (System.getProperty(WhooApiServer.SECURE_PROPERTY) == null) {
            WhooApiServer.ensureStarted();
        }
        AppDriver driver = new AppDriver().launch();
        show(driver, "start");
        // With no property set, the split yields one empty step, which is skipped; a trailing ";"
        // or doubled ";" is skipped in the same way.
        for (String step : System.getProperty("whoo.steps", "").split(";")) {
            // Splits into at most three parts, so the text of a type step may contain colons. For
            // example, "type:name:a:b" gives the text "a:b".
            String[] parts = step.trim().split(":", 3);
            switch (parts[0]) {
                case "":
                    continue;
                case "tap":
                    driver.tap(id(driver, parts[1]));
                    break;
                case "longtap":
                    driver.longTap(id(driver, parts[1]));
                    break;
                case "type":
                    // "type:ID" with no text clears the field.
                    driver.type(id(driver, parts[1]), parts.length > 2 ? parts[2] : "");
                    break;
                case "item":
                    driver.tapItem(id(driver, parts[1]), Integer.parseInt(parts[2]));
                    break;
                case "longitem":
                    driver.longTapItem(id(driver, parts[1]), Integer.parseInt(parts[2]));
                    break;
                case "menu":
                    driver.menu(id(driver, parts[1]));
                    break;
                case "swipe":
                    driver.swipe(id(driver, parts[1]), Integer.parseInt(parts[2]));
                    break;
                case "pick":
                    // A gallery pick answers the most recent startActivityForResult with the file
                    // as the result's data Uri.
                    driver.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(parts[1]))));
                    break;
                case "camera":
                    driver.answerCamera(new File(parts[1]));
                    break;
                case "hear":
                    DeviceShadows.hear(new File(parts[1]));
                    break;
                case "press":
                    // Paused frames advance only with the clock, so the press stays held across
                    // the later steps until release.
                    ShadowChoreographer.setPaused(true); // frames follow the clock, so that a press is held
                    // Both press and release touch the view's centre.
                    driver.touch(id(driver, parts[1]), MotionEvent.ACTION_DOWN, 0.5f, 0.5f);
                    break;
                case "release":
                    driver.touch(id(driver, parts[1]), MotionEvent.ACTION_UP, 0.5f, 0.5f);
                    break;
                case "back":
                    driver.back();
                    break;
                case "wait":
                    // wait lets the given real time pass before show adds its own 2000 ms.
                    pass(driver, Long.parseLong(parts[1]));
                    break;
                default:
                    throw new IllegalArgumentException("unknown step " + step);
            }
            show(driver, step.trim());
        }
    }

    private static void show(AppDriver driver, String step) {
        pass(driver, STEP_MILLIS);
        System.out.println("whoo> " + step + "\n  " + driver.screen());
        // Only a ShareLinkContent that differs from the one seen after the previous step is
        // printed.
        ShareContent shared = driver.current() == null ? null : ShareDialog.getLastShown(driver.current());
        if (shared instanceof ShareLinkContent && shared != lastShared) {
            System.out.println("  shared on Facebook: " + ((ShareLinkContent) shared).getContentUrl());
        }
        lastShared = shared;
    }

    /** Lets the given real time pass, the app's clock and threads running. */
    private static void pass(AppDriver driver, long millis) {
        // Real time, not app time: the looper advances 50 ms and then the thread sleeps 50 ms, so
        // background threads keep pace with the clock.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            driver.settle(50);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early without failing the run.
                return;
            }
        }
    }

    private static int id(AppDriver driver, String name) {
        // Looks in the app's own resources first and falls back to the platform ids, such as
        // button1 of a shown dialog. A name found in neither yields 0, which makes view fail with
        // the screen in its message.
        int id = driver.app.getResources().getIdentifier(name, "id", driver.app.getPackageName());
        if (id == 0) {
            id = driver.app.getResources().getIdentifier(name, "id", "android");
        }
        return id;
    }
}
