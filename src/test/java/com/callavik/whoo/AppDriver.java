/*
 * Drives the app under Robolectric the way Android's activity and service management would. It
 * keeps a stack of ActivityControllers with the newest on top, a map of started services keyed by
 * class, and a list of intents meant for other apps. Every user action (tap, type, touch, menu,
 * back) works on the shown dialog or the top activity and ends with settle. settle advances the
 * main looper and calls follow, which starts the services and activities the app asked for and
 * pops finished activities, handing each one's result to the activity below. await repeats settle
 * until a condition holds or a real-time limit passes, and a test calls stopServices when it is
 * done.
 */
package com.callavik.whoo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.callavik.whoo.activity.MainActivity;
import com.callavik.whoo.chat.ChatConnectionListener;
import com.callavik.whoo.controllers.XMPPConnectionController;
import com.callavik.whoo.service.ChatService;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import whooapi.WhooApiServer;

/**
 * Runs the app under Robolectric as Android would: the launcher activity from the manifest, every
 * activity and service the app starts, results handed back to the activity that asked for them.
 * Used by the job tests and by {@link StartApp}.
 */
public class AppDriver {

    /**
     * The Robolectric application for the running test; its shadow records every startActivity and
     * startService call that follow later drains.
     */
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Used as a stack: push and peek act on the head, so peek is always the activity in front.
     */
    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    /**
     * Insertion-ordered, so stopServices destroys the services in the order they were first
     * started; a service started twice keeps its first entry.
     */
    private final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    /** Intents for other apps (camera, gallery...), newest last; a test answers them. */
    public final List<Intent> external = new ArrayList<>();

    /** The device: a media scanner, and OpenGL ES 2.0 (which the app's GPUImage asks for). */
    public AppDriver() {
        // Registers the provider under MediaStore's authority, so calls the framework makes to
        // that authority reach MediaScanner.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // The version is packed with the major number in the upper 16 bits and the minor in the
        // lower, so this value reads as 2.0.
        gles2.reqGlEsVersion = 0x20000;
        // Without this configuration info, the activity manager would report no OpenGL ES support
        // to the app.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
    }

    /**
     * The device's media scanner, which Android asks to index the output file of a camera intent
     * (an app targeting SDK 22 hands a file Uri): it answers a content Uri whose path is the file's.
     */
    public static final class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, new Uri.Builder().scheme("content").authority(MediaStore.AUTHORITY).path(path).build());
            return scanned;
        }

        /**
         * The remaining operations hold no data: queries and inserts return null, and deletes and
         * updates report zero rows.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Starts the launcher activity, as a tap on the app's icon does. */
    public AppDriver launch() {
        // Asks the package manager for the manifest's launcher intent, so the first activity is
        // the same one a device would open.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts an activity of the app with the given intent, on top of the current one. */
    @SuppressWarnings("unchecked")
    public AppDriver start(Intent intent) {
        try {
            // The class is loaded from the intent's component name, so an intent without an
            // explicit component fails here with a NullPointerException.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!activities.isEmpty()) {
                // The previous top activity is paused and stopped before the new one is set up,
                // keeping the lifecycle order a device follows.
                activities.peek().pause().stop();
            }
            // setup() runs the new activity through create, start, post-create, resume and visible
            // before it becomes the top of the stack.
            activities.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Runs whatever the new activity posted or started in its lifecycle. When start is called
        // from follow, this settle calls follow again in a nested pass.
        settle(0);
        return this;
    }

    /**
     * Signs the given account of the Facebook stand-in up as a new user does (J3): the launcher,
     * the four intro pages, Facebook and the backend's registration, against the stand-in backend
     * (started when needed). Returns on the main screen once the chat service is connected.
     */
    public AppDriver signUp(String facebookAccount) {
        try {
            // Starts the backend only when it is not already running, so repeated sign-ups in one
            // JVM share a single server.
            WhooApiServer.ensureStarted();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // setProperty returns the previous value, which the finally block restores, or clears when
        // there was none. The account therefore only applies while the app is launched and the
        // intro pages are tapped.
        String account = System.setProperty("whoo.facebook.account", facebookAccount);
        try {
            // The launcher gets 1000 ms of app time before the taps begin.
            launch().settle(1000);
            for (int page = 0; page < 4; page++) {
                // One tap per intro page, four in all; each tap settles before the next one.
                tap(R.id.intro_main_frag_next_button);
            }
        } finally {
            if (account == null) {
                System.clearProperty("whoo.facebook.account");
            } else {
                System.setProperty("whoo.facebook.account", account);
            }
        }
        // connected once ChatService has registered its connection listener, after the login
        return await("the chat connected on the main screen", 30000, () -> current() instanceof MainActivity
                && field(service(ChatService.class), XMPPTCPConnection.class) != null
                && field(field(service(ChatService.class), XMPPConnectionController.class), ChatConnectionListener.class) != null ? this : null);
    }

    /** The value of a component's (activity, fragment, service) first field of the given type, such as what the app injected. */
    public static <T> T field(Object component, Class<T> type) {
        // Walks from the component's class up through its superclasses, so fields declared in a
        // base class are found as well; the first match in declaration order wins.
        for (Class<?> owner = component.getClass(); owner != null; owner = owner.getSuperclass()) {
            for (Field field : owner.getDeclaredFields()) {
                // isAssignableFrom also matches fields declared as a subtype of the requested
                // type.
                if (type.isAssignableFrom(field.getType())) {
                    // Makes a private field readable.
                    field.setAccessible(true);
                    try {
                        return type.cast(field.get(component));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        // AssertionError is an Error, not an Exception, so await's catch does not swallow it and a
        // missing field fails the test at once.
        throw new AssertionError(component + " holds no " + type.getName());
    }

    /** Destroys the services the app started, as Android does when it ends the app (ends the chat's connection). */
    public void stopServices() {
        // Destroying each controller runs the service's onDestroy.
        for (ServiceController<? extends Service> controller : services.values()) {
            controller.destroy();
        }
        // Once the map is cleared, service returns null for every class until the app starts a
        // service again.
        services.clear();
    }

    /**
     * Null when the stack is empty, for example after the last activity has finished.
     */
    public Activity current() {
        return activities.isEmpty() ? null : activities.peek().get();
    }

    /**
     * Returns null for a service the app has not started yet. The unchecked cast holds because the
     * map key is the service's own class.
     */
    @SuppressWarnings("unchecked")
    public <T extends Service> T service(Class<T> type) {
        ServiceController<? extends Service> controller = services.get(type);
        return controller == null ? null : (T) controller.get();
    }

    /**
     * Runs the main looper for the given time of the app's clock, and lets the app's background
     * threads work meanwhile; then follows the activities and services it started or finished.
     */
    public AppDriver settle(long millis) {
        // Advances in steps of at most 100 ms and at least 1 ms, calling follow after each step so
        // new activities take part in the time that remains. For example, 1000 gives ten steps of
        // 100, 50 gives one step of 50, and 250 gives three steps of 100, since only whole steps
        // run.
        long step = Math.max(1, Math.min(millis, 100));
        long done = 0;
        do {
            // With millis 0 the single pass idles for zero time, which still runs the tasks that
            // are due now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(done == 0 && millis == 0 ? 0 : step));
            follow();
            done += step;
        } while (done < millis);
        return this;
    }

    /** Settles until the condition holds, for at most the given real time; fails after that. */
    public <T> T await(String what, long timeoutMillis, Callable<T> condition) {
        // The limit is wall-clock time, not the app's looper clock, because background threads run
        // in real time.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // Every check is preceded by 50 ms of app time, so the app always moves forward
            // between checks.
            settle(50);
            try {
                T value = condition.call();
                // A null result, Boolean.FALSE, or an exception thrown by the condition all count
                // as "not yet". Any other value is returned, which lets a boolean condition return
                // TRUE and a lookup return what it found.
                if (value != null && !Boolean.FALSE.equals(value)) {
                    return value;
                }
            } catch (Exception ignored) {
                // not yet
            }
            // The deadline is checked after the condition, so a condition that already holds still
            // succeeds after the limit has passed.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "\n" + screen());
            }
            try {
                // The real sleep gives the app's background threads time to work between checks.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * As {@link #await}, with a garbage collection before each check, as the device may run one
     * at any time while the app waits for something.
     */
    public <T> T awaitCollecting(String what, long timeoutMillis, Callable<T> condition) {
        return await(what, timeoutMillis, () -> {
            // Each check collects garbage first, so anything kept only by weak references is
            // cleared before the condition reads it.
            System.gc();
            return condition.call();
        });
    }

    /** The view with the given id on the dialog the user sees, else on the current activity. */
    public <T extends View> T view(int id) {
        // A dialog that is showing takes precedence, so an id present both on the dialog and on
        // the activity behind it resolves to the dialog's view.
        Dialog dialog = shownDialog();
        T view = dialog != null ? dialog.findViewById(id) : null;
        if (view == null) {
            // Throws a NullPointerException when no activity is current.
            view = current().findViewById(id);
        }
        if (view == null) {
            // name turns the id into its resource name when it can, and screen lists what is
            // visible, so the failure shows what was on screen instead.
            throw new AssertionError("no view " + name(id) + " on " + screen());
        }
        return view;
    }

    public AppDriver tap(int id) {
        view(id).performClick();
        return settle(0);
    }

    public AppDriver longTap(int id) {
        view(id).performLongClick();
        return settle(0);
    }

    public AppDriver type(int id, String text) {
        this.<EditText>view(id).setText(text);
        return settle(0);
    }

    /**
     * Touches the view with the given id as a finger does, through the window: a MotionEvent
     * action (ACTION_DOWN, ACTION_UP...) at the given fractions of the view's width and height.
     */
    public AppDriver touch(int id, int action, float x, float y) {
        // Coordinates are taken relative to the window and the event goes to the root view, so the
        // window's touch routing decides which view receives it. For example, a view 200 wide at x
        // 40 touched at fraction 0.5 gets x = 40 + 0.5 × 200 = 140.
        View view = view(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + x * view.getWidth(), at[1] + y * view.getHeight(), 0);
        view.getRootView().dispatchTouchEvent(event);
        // The event comes from the shared pool through obtain and goes back to it here, once it
        // has been dispatched.
        event.recycle();
        return settle(0);
    }

    /** Taps the row at the given position of a list. */
    public AppDriver tapItem(int listId, int position) {
        AdapterView<?> list = view(listId);
        // The row view comes new from the adapter, so a position that is not on screen can be
        // clicked as well.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        return settle(0);
    }

    /** Long-presses the shown row at the given position of a list. */
    public AppDriver longTapItem(int listId, int position) {
        AdapterView<?> list = view(listId);
        // getChildAt counts from the first visible row, so the position is converted into a child
        // index. For example, position 7 with first visible row 5 is child 2; a row that is not
        // shown gives a null view.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // Calls the list's long-click listener directly, which needs one to be set.
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getAdapter().getItemId(position));
        return settle(0);
    }

    /** Picks an item of the current activity's options menu. */
    public AppDriver menu(int itemId) {
        ShadowActivity activity = shadowOf(current());
        activity.getOptionsMenu();
        // clickMenuItem returns false when no menu item with that id handled the click; the item
        // is then looked up only to add it to the message.
        if (!activity.clickMenuItem(itemId)) {
            MenuItem item = activity.getOptionsMenu() == null ? null : activity.getOptionsMenu().findItem(itemId);
            throw new AssertionError("menu item " + name(itemId) + " not handled (" + item + ") on " + screen());
        }
        return settle(0);
    }

    /** Swipes the ViewPager with the given id by the given number of pages (negative: back). */
    public AppDriver swipe(int pagerId, int pages) {
        ViewPager pager = view(pagerId);
        // false turns off the scroll animation, so the page changes at once instead of over later
        // frames.
        pager.setCurrentItem(pager.getCurrentItem() + pages, false);
        return settle(0);
    }

    /** The user leaves the app (the home key, the screen lock) and comes back to the current activity. */
    public AppDriver leaveAndReturn() {
        // Takes the top activity through pause, stop, restart and resume without taking it off the
        // stack.
        activities.peek().pause().stop().restart().resume(); // restart() also starts it
        return settle(0);
    }

    /** Recreates the current activity, as a rotation does (its fragments restored from the saved state). */
    public AppDriver recreate() {
        // The controller keeps pointing to the new instance afterwards, so current returns the
        // recreated activity.
        activities.peek().recreate();
        return settle(0);
    }

    /**
     * Answers the current activity's request to another app (camera, gallery...): as on a device,
     * the activity is paused and stopped while the other app is in front, gets the result when it
     * starts again, then resumes.
     */
    public AppDriver answer(int resultCode, Intent data) {
        // Takes the most recent startActivityForResult record of the current activity, whose
        // request code must match for receiveResult to deliver.
        ShadowActivity.IntentForResult asked = shadowOf(current()).getNextStartedActivityForResult();
        ActivityController<? extends Activity> asking = activities.peek();
        // The activity is restarted before the result arrives and resumed after it, matching a
        // device, where onActivityResult comes before onResume.
        asking.pause().stop().restart(); // restart() also starts it
        shadowOf(current()).receiveResult(asked.intent, resultCode, data);
        asking.resume();
        return settle(0);
    }

    /** The camera the app opened takes the given picture: it writes it to the request's output and answers OK. */
    public AppDriver answerCamera(File picture) {
        // The newest external intent is taken as the camera request. Its EXTRA_OUTPUT Uri must be
        // a file Uri, because only its path is used as a local file.
        Uri output = external.get(external.size() - 1).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            // The picture is copied into the path the app asked the camera to write to, replacing
            // any file already there.
            Files.copy(picture.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return answer(Activity.RESULT_OK, null);
    }

    /** Presses the back key: it closes a dialog, an action mode or an expanded search first. */
    public AppDriver back() {
        Dialog dialog = shownDialog();
        // The key goes to the dialog's window when a dialog is showing, and otherwise to the
        // activity's window.
        View decor = (dialog != null ? dialog.getWindow() : current().getWindow()).getDecorView();
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key is sent as a down event followed by an up event; whether the window
        // consumed the up event decides whether the activity still has to go back.
        if (!decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)) && dialog == null) {
            current().onBackPressed(); // nothing on screen took the key: the activity goes back
        }
        return settle(0);
    }

    /** The current screen: its activity and the texts it shows (and which inputs are disabled). */
    public String screen() {
        // The screen is a single line: the activity's simple name followed by the texts it shows,
        // then " | dialog:" and the dialog's texts.
        Activity activity = current();
        if (activity == null) {
            return "(no activity)";
        }
        StringBuilder text = new StringBuilder(activity.getClass().getSimpleName()).append(':');
        texts(activity.getWindow().getDecorView(), text);
        Dialog dialog = shownDialog();
        if (dialog != null) {
            texts(dialog.getWindow().getDecorView(), text.append(" | dialog:"));
        }
        return text.toString();
    }

    private static Dialog shownDialog() {
        // Only the most recently created dialog is looked at, so an older dialog that is still
        // showing behind a dismissed newer one is missed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void follow() {
        Intent next;
        // Services are handled before activities, so an activity that is started in the same pass
        // already finds the services its predecessor started.
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            startService(next);
        }
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // Only intents whose component is in the app's own package become activities here.
            // Implicit intents, with no component, and other apps' intents go to external for a
            // test to answer.
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                start(next);
            } else {
                external.add(next);
            }
        }
        // Loops, so a chain of activities that finish together are all popped in a single pass.
        while (!activities.isEmpty() && activities.peek().get().isFinishing()) {
            ActivityController<? extends Activity> finished = activities.pop();
            // A popped activity runs through pause, stop and destroy, in that order.
            finished.pause().stop().destroy();
            if (!activities.isEmpty()) {
                ShadowActivity finishedShadow = shadowOf(finished.get());
                ActivityController<? extends Activity> back = activities.peek();
                // The result goes to the activity below only when that activity called
                // startActivityForResult; otherwise the finished activity's result is dropped.
                ShadowActivity.IntentForResult asked = shadowOf(back.get()).getNextStartedActivityForResult();
                if (asked != null) {
                    shadowOf(back.get()).receiveResult(asked.intent, finishedShadow.getResultCode(), finishedShadow.getResultIntent());
                }
                // The uncovered activity is restarted and resumed, becoming the front activity
                // again.
                back.restart().resume(); // restart() also starts it
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            // Loads the service class named in the intent's component, so an implicit service
            // intent fails here.
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            ServiceController<? extends Service> controller = services.get(type);
            if (controller == null) {
                // A service is created only once; a later startService for the same class calls
                // onStartCommand again on the same instance.
                controller = Robolectric.buildService(type, intent).create();
                services.put(type, controller);
            }
            // Delivers the intent with flags 0; the second argument is the number of services the
            // driver has started.
            controller.withIntent(intent).startCommand(0, services.size());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void texts(View view, StringBuilder out) {
        // Hidden and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Disabled EditTexts are marked with " [input disabled]", which appears before their text.
        if (view instanceof EditText && !view.isEnabled()) {
            out.append(" [input disabled]");
        }
        // Button is a subclass of TextView, so button labels also appear, each in square brackets.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof WebView && ((WebView) view).getUrl() != null) {
            out.append(" [web page ").append(((WebView) view).getUrl()).append(']');
        }
        // Descends into every ViewGroup except an AdapterView that has no adapter set.
        if (view instanceof ViewGroup && !(view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() == null)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    private String name(int id) {
        try {
            // Ids that are not resources, or that belong to no known package, show as plain
            // numbers.
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return String.valueOf(id);
        }
    }
}
