/*
 * Dagger 1 binding that builds FriendsController by constructor injection. attach must run first,
 * because it looks up the five dependency bindings by their fully qualified type names.
 * getDependencies then reports those bindings to the graph. get takes one instance from each
 * binding and passes them to the constructor in parameter order.
 */
package com.callavik.whoo.controllers;

import com.google.gson.Gson;
import com.callavik.whoo.database.dao.FriendsDao;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.storage.FacebookPreferenceStorage;
import com.callavik.whoo.utils.PreferenceHelper;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that creates FriendsController with its injected dependencies.
 */
public final class FriendsController$$InjectAdapter extends Binding<FriendsController>
        implements Provider<FriendsController> {
    private Binding<FriendsDao> friendsDao;
    private Binding<FacebookPreferenceStorage> facebookPreferenceStorage;
    private Binding<PreferenceHelper> preferenceHelper;
    private Binding<EventBus> eventBus;
    private Binding<Gson> gson;

    public FriendsController$$InjectAdapter() {
        // The first key is the provision key and the "members/" key is the members-injection key.
        // false marks the binding as not a singleton, so every get call builds a new
        // FriendsController.
        super("com.callavik.whoo.controllers.FriendsController", "members/com.callavik.whoo.controllers.FriendsController", false, FriendsController.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Get the bindings of the dependencies of this object.
        friendsDao = (Binding<FriendsDao>) linker.requestBinding("com.callavik.whoo.database.dao.FriendsDao", FriendsController.class, getClass().getClassLoader());
        facebookPreferenceStorage = (Binding<FacebookPreferenceStorage>) linker.requestBinding("com.callavik.whoo.storage.FacebookPreferenceStorage", FriendsController.class, getClass().getClassLoader());
        preferenceHelper = (Binding<PreferenceHelper>) linker.requestBinding("com.callavik.whoo.utils.PreferenceHelper", FriendsController.class, getClass().getClassLoader());
        eventBus = (Binding<EventBus>) linker.requestBinding("com.callavik.whoo.event.EventBus", FriendsController.class, getClass().getClassLoader());
        gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", FriendsController.class, getClass().getClassLoader());
    }

    /**
     * Only getBindings is filled because every dependency arrives through the constructor. Nothing
     * goes into injectMembersBindings, since FriendsController has no injected fields.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Fill in the set of dependencies managed by this factory
        getBindings.add(friendsDao);
        getBindings.add(facebookPreferenceStorage);
        getBindings.add(preferenceHelper);
        getBindings.add(eventBus);
        getBindings.add(gson);
    }

    /**
     * Used internally to inject dependencies.
     */
    @Override
    public FriendsController get() {
        // The argument order must match the FriendsController constructor. All five types are
        // distinct, so a mismatch fails to compile rather than silently swapping values.
        FriendsController result = new FriendsController(friendsDao.get(), facebookPreferenceStorage.get(), preferenceHelper.get(), eventBus.get(), gson.get());
        return result;
    }
}
