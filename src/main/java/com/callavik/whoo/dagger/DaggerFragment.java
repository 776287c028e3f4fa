/*
 * Base fragment that has its hosting activity inject its dependencies during onCreate, and asks
 * that activity whether it is still live.
 */
package com.callavik.whoo.dagger;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class DaggerFragment extends Fragment {

    private static final String TAG = "whoo_" + DaggerFragment.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs after super.onCreate; a host that is not a DaggerActivity fails this
        // cast.
        DaggerActivity activity = (DaggerActivity) getActivity();
        activity.inject(this);
    }

    protected boolean isActivityLive() {
        Activity activity = getActivity();

        if (activity != null && activity instanceof DaggerActivity) {
            DaggerActivity daggerActivity = (DaggerActivity) activity;
            return daggerActivity.isActivityLive();
        } else {
            // Before attach or after detach getActivity is null, giving false.
            return false;
        }
    }
}
