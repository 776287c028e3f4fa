/*
 * Supplies Dagger with a way to build and fill in a ChooseDisguiseFragment. attach asks the Linker
 * for the bindings of the two injected fields and for BusFragment's members binding.
 * getDependencies reports all three as members-injection dependencies, and get or injectMembers
 * later reads from them. attach must therefore run before get or injectMembers, because until then
 * the three Binding fields are null.
 */
package com.callavik.whoo.fragment;

import com.callavik.whoo.chat.AvatarDisguiseHelper;
import com.callavik.whoo.fragment.base.BusFragment;
import com.callavik.whoo.storage.WhooPreferenceStorage;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class ChooseDisguiseFragment$$InjectAdapter extends Binding<ChooseDisguiseFragment>
        implements Provider<ChooseDisguiseFragment>, MembersInjector<ChooseDisguiseFragment> {
    private Binding<AvatarDisguiseHelper> avatarDisguiseHelper;
    private Binding<WhooPreferenceStorage> whooPreferenceStorage;
    private Binding<BusFragment> supertype;

    public ChooseDisguiseFragment$$InjectAdapter() {
        // The first key is used for provider lookups and the "members/" key for member injection;
        // false marks the binding as not a singleton, so each get call builds a new fragment.
        super("com.callavik.whoo.fragment.ChooseDisguiseFragment", "members/com.callavik.whoo.fragment.ChooseDisguiseFragment", false, ChooseDisguiseFragment.class);
    }

    @Override public void attach(Linker linker) {
        avatarDisguiseHelper = (Binding<AvatarDisguiseHelper>) linker.requestBinding("com.callavik.whoo.chat.AvatarDisguiseHelper", ChooseDisguiseFragment.class, getClass().getClassLoader());
        whooPreferenceStorage = (Binding<WhooPreferenceStorage>) linker.requestBinding("com.callavik.whoo.storage.WhooPreferenceStorage", ChooseDisguiseFragment.class, getClass().getClassLoader());
        // The "members/" key asks for BusFragment's field injector rather than a provider of
        // BusFragment, so the superclass's own injected fields can be filled in on this fragment.
        supertype = (Binding<BusFragment>) linker.requestBinding("members/com.callavik.whoo.fragment.base.BusFragment", ChooseDisguiseFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(avatarDisguiseHelper);
        injectMembersBindings.add(whooPreferenceStorage);
        injectMembersBindings.add(supertype);
    }

    @Override public ChooseDisguiseFragment get() {
        ChooseDisguiseFragment result = new ChooseDisguiseFragment();
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(ChooseDisguiseFragment object) {
        object.avatarDisguiseHelper = avatarDisguiseHelper.get();
        object.whooPreferenceStorage = whooPreferenceStorage.get();
        // Runs after the subclass fields are set, so a single injectMembers call fills in every
        // injected field up the class chain.
        supertype.injectMembers(object);
    }

}
