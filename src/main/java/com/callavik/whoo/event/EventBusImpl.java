package com.callavik.whoo.event;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

import javax.inject.Inject;

public final class EventBusImpl extends Bus implements EventBus {
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Posting and registration all go to this inner Bus, not to the inherited one.
     */
    private final Bus bus = new Bus();

    @Inject
    public EventBusImpl() {
    }

    @Override
    public void post(final Object event) {
        //Executing the event on main thread if the event is called on main thread,
        // else executing using Handler on main thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bus.post(event);
        } else {
            // Otto's default Bus only accepts calls on the main thread, so background posts are
            // queued there and post returns before subscribers run.
            mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    bus.post(event);
                }
            });
        }
    }

    @Override
    public void register(Object o) {
        // Not rerouted like post, so register and unregister must already be called on the main
        // thread.
        bus.register(o);
    }

    @Override
    public void unregister(Object o) {
        bus.unregister(o);
    }
}
