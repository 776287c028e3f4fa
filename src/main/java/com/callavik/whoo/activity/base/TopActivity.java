/*
 * Common base for screens: onCreate requests the optional window feature, sets the layout, injects
 * views and keeps the support action bar, in that order, and onDestroy undoes the dialog and the
 * view injection. Subclasses supply only the layout id and may override the window feature. It
 * also wraps fragment add and replace transactions and holds at most one progress dialog, whose
 * reference is cleared whenever it is hidden.
 */
package com.callavik.whoo.activity.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.callavik.whoo.R;
import com.callavik.whoo.dagger.DaggerActivity;
import com.callavik.whoo.utils.NetworkUtils;

import javax.inject.Inject;

/**
 * Base of every screen: window feature, content view from {@link #getLayoutResourceID()}, view
 * injection, action bar, fragment transactions and a single progress dialog.
 */
public abstract class TopActivity extends DaggerActivity {

    private static final String TAG = "whoo_" + TopActivity.class.getName();

    @Inject
    protected FragmentManager supportFragmentManager;
    @Inject
    protected NetworkUtils networkUtils;

    /**
     * Null for activities that request {@link android.view.Window#FEATURE_NO_TITLE}.
     */
    protected ActionBar actionBar;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Integer windowFeatureID = getWindowFeatureID();
        if (windowFeatureID != null) {
            // Window features must be requested before setContentView, which is why this step
            // comes before the layout is set.
            supportRequestWindowFeature(windowFeatureID);
        }
        setContentView(getLayoutResourceID());
        // Views are injected only after the content view exists, so the bound fields can be found.
        ButterKnife.inject(this);
        actionBar = getSupportActionBar();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed is dismissed here, before the
        // window goes away.
        hideProgressDialogIfShown();
        ButterKnife.reset(this);
        super.onDestroy();
    }

    /**
     * @return the layout set as content view in onCreate
     */
    protected abstract Integer getLayoutResourceID();

    /**
     * @return a Window feature to request before the content view is set, or null for none
     */
    protected Integer getWindowFeatureID() {
        return null;
    }

    public void attachFragment(Fragment fragment, int containerId, String tag) {
        // A plain add without the back stack, so pressing back does not remove this fragment on
        // its own.
        supportFragmentManager.beginTransaction()
                .add(containerId, fragment, tag)
                .commit();
    }

    /**
     * Replaces the container's fragment and adds the change to the back stack, so popBackStack()
     * brings the previous fragment back.
     */
    public void replaceFragment(Fragment fragment, int containerId, String tag) {
        supportFragmentManager.beginTransaction()
                .replace(containerId, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    public void showProgressDialog(String message) {
        // A null title shows only the message.
        showProgressDialog(null, message);
    }

    public void showProgressDialog(int titleResID, int textResID) {
        showProgressDialog(getString(titleResID), getString(textResID));
    }

    /**
     * Shows one dialog at a time: a dialog already shown is replaced.
     */
    public void showProgressDialog(String title, String message) {
        hideProgressDialogIfShown();
        // The dialog is indeterminate and not cancelable, so the user cannot dismiss it; only
        // hideProgressDialogIfShown, also called from onDestroy, does.
        progressDialog = ProgressDialog.show(this, title, message, true, false);
    }

    public void hideProgressDialogIfShown() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The reference is cleared even when the dialog was not showing, so a later show starts
        // fresh.
        progressDialog = null;
    }

    public void showNoInternetConnectionMessage() {
        Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks the screen on the bus to show a progress dialog with these string resources.
     */
    public static class DisplayProgressDialogEvent {
        public final int titleResID;
        public final int textResID;

        public DisplayProgressDialogEvent(int titleResID, int textResID) {
            this.titleResID = titleResID;
            this.textResID = textResID;
        }
    }
}
