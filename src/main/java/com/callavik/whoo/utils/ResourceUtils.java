/*
 * Wraps the application Context to answer device, package and resource questions: platform name,
 * GCM sender ID, app version, device model, screen size, and lookups of strings, dimensions,
 * colors and drawables by resource ID. Package data is fetched from the PackageManager on each
 * version call and is not cached.
 */
package com.callavik.whoo.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.callavik.whoo.R;
import com.callavik.whoo.dagger.ForApplication;

import javax.inject.Inject;

public class ResourceUtils {
    private final Context applicationContext;
    private final Resources resources;
    private static final String DEVICE_TYPE = "android";

    @Inject
    public ResourceUtils(@ForApplication final Context context) {
        applicationContext = context;
        resources = context.getResources();
    }

    public String getDevicePlatform() {
        return DEVICE_TYPE;
    }

    public String getGcmSenderID() {
        return resources.getString(R.string.whoo_gcm_project_id);
    }

    public int getAppVersionCode() {
        return getPackageInfo().versionCode;
    }

    public String getAppVersionName() {
        return getPackageInfo().versionName;
    }

    public String getDeviceFullName() {
        return String.format("%s %s", Build.MANUFACTURER, Build.MODEL);
    }

    /**
     * Reports the default display's size in pixels as width then height, e.g. 1080 by 1920 gives
     * "1080x1920"; the values follow the current screen rotation.
     */
    public String getScreenResolutionAsString(){
        WindowManager wm = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        return String.format("%dx%d", width, height);
    }

    /**
     * Looks up this app's own package name. NameNotFoundException is rethrown as an unchecked
     * exception, so the version getters need no handler.
     */
    private PackageInfo getPackageInfo() {
        try {
            return applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public String getString(final int stringId) {
        return resources.getString(stringId);
    }

    /**
     * Returns the dimension converted to whole pixels, as getDimensionPixelSize does, not the raw
     * float value.
     */
    public int getDimension(final int dimensionId) {
        return resources.getDimensionPixelSize(dimensionId);
    }

    public int getColor(final int colorId) {
        return resources.getColor(colorId);
    }

    @SuppressWarnings("deprecation")
    public Drawable getDrawable(final int drawableId) {
        return resources.getDrawable(drawableId);
    }


}
