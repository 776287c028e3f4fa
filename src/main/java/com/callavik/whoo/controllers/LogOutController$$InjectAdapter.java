/*
 * Dagger 1 binding that builds LogOutController by constructor injection. attach resolves the six
 * dependency bindings by key, and getDependencies reports them to the graph. get asks each binding
 * for an instance and passes them to the constructor. attach therefore has to run before either of
 * the other two.
 */
package com.callavik.whoo.controllers;

import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.network.NetworkServiceWrapper;
import com.callavik.whoo.storage.WhooPreferenceStorage;
import com.callavik.whoo.utils.GcmUtils;
import com.callavik.whoo.utils.ResourceUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that creates LogOutController with its injected dependencies.
 */
public final class LogOutController$$InjectAdapter extends Binding<LogOutController>
        implements Provider<LogOutController> {
    private Binding<FriendsController> friendsController;
    private Binding<GcmUtils.GCMPreferenceStorage> gcmPreferenceStorage;
    private Binding<WhooPreferenceStorage> whooPreferenceStorage;
    private Binding<NetworkServiceWrapper> networkServiceWrapper;
    private Binding<ResourceUtils> resourceUtils;
    private Binding<EventBus> eventBus;

    public LogOutController$$InjectAdapter() {
        // false marks the binding as not a singleton, so each get call constructs a new
        // LogOutController and asks every dependency binding again.
        super("com.callavik.whoo.controllers.LogOutController", "members/com.callavik.whoo.controllers.LogOutController", false, LogOutController.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Get the bindings of the dependencies of this object.
        friendsController = (Binding<FriendsController>) linker.requestBinding("com.callavik.whoo.controllers.FriendsController", LogOutController.class, getClass().getClassLoader());
        // A nested class is looked up by its binary name, which puts a '$' between the outer and
        // inner class names instead of the '.' used in source.
        gcmPreferenceStorage = (Binding<GcmUtils.GCMPreferenceStorage>) linker.requestBinding("com.callavik.whoo.utils.GcmUtils$GCMPreferenceStorage", LogOutController.class, getClass().getClassLoader());
        whooPreferenceStorage = (Binding<WhooPreferenceStorage>) linker.requestBinding("com.callavik.whoo.storage.WhooPreferenceStorage", LogOutController.class, getClass().getClassLoader());
        networkServiceWrapper = (Binding<NetworkServiceWrapper>) linker.requestBinding("com.callavik.whoo.network.NetworkServiceWrapper", LogOutController.class, getClass().getClassLoader());
        resourceUtils = (Binding<ResourceUtils>) linker.requestBinding("com.callavik.whoo.utils.ResourceUtils", LogOutController.class, getClass().getClassLoader());
        eventBus = (Binding<EventBus>) linker.requestBinding("com.callavik.whoo.event.EventBus", LogOutController.class, getClass().getClassLoader());
    }

    /**
     * All six dependencies arrive through the constructor, so only getBindings is filled and
     * injectMembersBindings stays untouched.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Fill in the set of dependencies managed by this factory
        getBindings.add(friendsController);
        getBindings.add(gcmPreferenceStorage);
        getBindings.add(whooPreferenceStorage);
        getBindings.add(networkServiceWrapper);
        getBindings.add(resourceUtils);
        getBindings.add(eventBus);
    }

    /**
     * Used internally to inject dependencies.
     */
    @Override
    public LogOutController get() {
        // Arguments follow the constructor's parameter order. The six types all differ, so a
        // mismatch would fail to compile rather than pass the wrong object.
        LogOutController result = new LogOutController(friendsController.get(), gcmPreferenceStorage.get(), whooPreferenceStorage.get(), networkServiceWrapper.get(), resourceUtils.get(), eventBus.get());
        return result;
    }
}
