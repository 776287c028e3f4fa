package com.callavik.whoo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import whooapi.WhooApiServer;

/**
 * The app's start (README): Robolectric, as the device, starts WhooApplication and the launcher
 * activity, then plays the steps of the system property whoo.steps, separated by ";":
 * tap:ID, longtap:ID, type:ID:TEXT, item:LIST_ID:POSITION, longitem:LIST_ID:POSITION, menu:ITEM_ID, back,
 * wait:MILLIS
 * (ids by resource name). After each step it prints the screen the user sees. Without the
 * whoo.api.* settings it starts the stand-in backend itself.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static final long STEP_MILLIS = 2000;

    @Test
    public void run() throws Exception {
        if (System.getProperty(WhooApiServer.SECURE_PROPERTY) == null) {
            WhooApiServer.ensureStarted();
        }
        AppDriver driver = new AppDriver().launch();
        show(driver, "start");
        for (String step : System.getProperty("whoo.steps", "").split(";")) {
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
                case "back":
                    driver.back();
                    break;
                case "wait":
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
    }

    /** Lets the given real time pass, the app's clock and threads running. */
    private static void pass(AppDriver driver, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            driver.settle(50);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static int id(AppDriver driver, String name) {
        int id = driver.app.getResources().getIdentifier(name, "id", driver.app.getPackageName());
        if (id == 0) {
            id = driver.app.getResources().getIdentifier(name, "id", "android");
        }
        return id;
    }
}
