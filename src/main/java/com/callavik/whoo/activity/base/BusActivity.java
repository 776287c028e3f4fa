/*
 * Ties event bus registration to the activity lifecycle: the activity itself is on the bus only
 * between onResume and onPause, while objects handed to attachToScope stay registered until
 * onDestroy, which unregisters and forgets them.
 */
package com.callavik.whoo.activity.base;

import com.callavik.whoo.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Puts the activity on the bus while it is in front: registered in onResume and unregistered in
 * onPause, so a screen underneath another one does not handle its events. Objects passed to
 * {@link #attachToScope(Object)} stay registered from then until onDestroy.
 */
public abstract class BusActivity extends TopActivity {

    @Inject
    protected EventBus eventBus;

    private final List<Object> scopedObjects = new ArrayList<Object>();

    @Override
    protected void onResume() {
        super.onResume();
        // Registered after super.onResume, so the screen is fully resumed before it can receive
        // events.
        eventBus.register(this);
    }

    @Override
    protected void onPause() {
        // Unregistered before super.onPause, the mirror of onResume, so no event arrives while the
        // screen is pausing.
        eventBus.unregister(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        for (Object scopedObject : scopedObjects) {
            eventBus.unregister(scopedObject);
        }
        scopedObjects.clear();
        super.onDestroy();
    }

    /**
     * Registers the object on the bus for the rest of this activity's life. An object already
     * attached is not registered twice.
     */
    public void attachToScope(Object object) {
        // contains compares with equals, so an object equal to one already attached counts as
        // attached.
        if (!scopedObjects.contains(object)) {
            eventBus.register(object);
            scopedObjects.add(object);
        }
    }
}
