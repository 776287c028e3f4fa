/*
 * Keeps a fragment subscribed to the event bus only between onResume and onPause, and shows a
 * short toast when there is no connection.
 */
package com.callavik.whoo.fragment.base;

import android.widget.Toast;

import com.callavik.whoo.R;
import com.callavik.whoo.event.EventBus;

import javax.inject.Inject;

/**
 * Fragment that is on the bus while it is resumed, like {@link com.callavik.whoo.activity.base.BusActivity}.
 */
public abstract class BusFragment extends WhooFragment {

    @Inject
    protected EventBus eventBus;

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        // Unregistering comes before super.onPause(), so no event reaches the fragment once it
        // starts pausing; it matches the registration made in onResume.
        eventBus.unregister(this);
        super.onPause();
    }

    protected void displayNoInternetMessage() {
        Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
    }
}
