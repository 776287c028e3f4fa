/*
 * Supplies Dagger with a way to build and fill in a ConversationsFragment. attach asks the Linker
 * for bindings of the controller, the adapter, the filter and BusFragment's members.
 * getDependencies reports these bindings as members-injection dependencies. get creates the
 * fragment and fills it in through injectMembers, which reads each binding. attach must run before
 * get or injectMembers, since the Binding fields are null until then.
 */
package com.callavik.whoo.fragment;

import com.callavik.whoo.adapters.filters.ConversationsFilter;
import com.callavik.whoo.adapters.listview.ConversationsAdapter;
import com.callavik.whoo.controllers.ConversationsController;
import com.callavik.whoo.fragment.base.BusFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class ConversationsFragment$$InjectAdapter extends Binding<ConversationsFragment>
        implements Provider<ConversationsFragment>, MembersInjector<ConversationsFragment> {
    private Binding<ConversationsController> conversationsController;
    private Binding<ConversationsAdapter> conversationsAdapter;
    private Binding<ConversationsFilter> conversationsFilter;
    private Binding<BusFragment> supertype;

    public ConversationsFragment$$InjectAdapter() {
        // The provider and members keys come first; false marks the binding as not a singleton, so
        // every get call returns a new fragment.
        super("com.callavik.whoo.fragment.ConversationsFragment", "members/com.callavik.whoo.fragment.ConversationsFragment", false, ConversationsFragment.class);
    }

    @Override public void attach(Linker linker) {
        conversationsController = (Binding<ConversationsController>) linker.requestBinding("com.callavik.whoo.controllers.ConversationsController", ConversationsFragment.class, getClass().getClassLoader());
        conversationsAdapter = (Binding<ConversationsAdapter>) linker.requestBinding("com.callavik.whoo.adapters.listview.ConversationsAdapter", ConversationsFragment.class, getClass().getClassLoader());
        conversationsFilter = (Binding<ConversationsFilter>) linker.requestBinding("com.callavik.whoo.adapters.filters.ConversationsFilter", ConversationsFragment.class, getClass().getClassLoader());
        // The "members/" key requests BusFragment's field injector, so the superclass fields on
        // this fragment get filled in as well.
        supertype = (Binding<BusFragment>) linker.requestBinding("members/com.callavik.whoo.fragment.base.BusFragment", ConversationsFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * All four go into the members-injection set and none into the provider set, because the
     * fragment is built with its no-argument constructor and needs no injected constructor
     * arguments.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(conversationsController);
        injectMembersBindings.add(conversationsAdapter);
        injectMembersBindings.add(conversationsFilter);
        injectMembersBindings.add(supertype);
    }

    @Override public ConversationsFragment get() {
        ConversationsFragment result = new ConversationsFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Each field takes whatever its binding's get returns at injection time; the supertype call
     * then fills in BusFragment's own fields.
     */
    @Override public void injectMembers(ConversationsFragment object) {
        object.conversationsController = conversationsController.get();
        object.conversationsAdapter = conversationsAdapter.get();
        object.conversationsFilter = conversationsFilter.get();
        supertype.injectMembers(object);
    }

}
