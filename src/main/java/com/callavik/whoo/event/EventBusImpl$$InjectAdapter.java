/*
 * Provides EventBusImpl by calling its no-argument constructor and then running member injection
 * for its Bus superclass, whose binding attach requests under the members key.
 */
package com.callavik.whoo.event;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing com.callavik.whoo.event.EventBusImpl's constructor.<br/>
 * Note: This class was code-generated.
 */
public final class EventBusImpl$$InjectAdapter extends Binding<EventBusImpl> implements Provider<EventBusImpl>, MembersInjector<EventBusImpl> {
    private Binding<Bus> supertype;

    public EventBusImpl$$InjectAdapter() {
        super("com.callavik.whoo.event.EventBusImpl", "members/com.callavik.whoo.event.EventBusImpl", false, EventBusImpl.class);
    }

    @Override
    public void attach(Linker linker) {
        supertype = (Binding<Bus>)(Binding<?>) linker.requestBinding("members/com.squareup.otto.Bus", EventBusImpl.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Reported as a members dependency rather than a get dependency, since the Bus binding
        // only injects fields after construction.
        injectMembersBindings.add(supertype);
    }

    @Override
    public EventBusImpl get() {
        EventBusImpl result = new EventBusImpl();
        // Members are injected before the object is returned, so callers of get never receive an
        // uninjected instance.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(EventBusImpl object) {
        supertype.injectMembers(object);
    }

}
