/*
 * Creates XmppPreferenceStorage instances for Dagger. attach obtains the qualified Context binding
 * and the base class members binding, getDependencies exposes both to the linker, and get builds
 * the storage from the Context before running base members injection.
 */
package com.callavik.whoo.storage;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for
 * {@link com.callavik.whoo.storage.XmppPreferenceStorage}
 * supporting field and method injections.
 */
public final class XmppPreferenceStorage$$InjectAdapter
        extends Binding<XmppPreferenceStorage> implements Provider<XmppPreferenceStorage>, MembersInjector<XmppPreferenceStorage> {
    private Binding<Context> context;
    private Binding<BasePreferenceStorage> supertype;

    public XmppPreferenceStorage$$InjectAdapter() {
        // Registers under the class name and its members key, not as a singleton.
        super("com.callavik.whoo.storage.XmppPreferenceStorage", "members/com.callavik.whoo.storage.XmppPreferenceStorage", false, XmppPreferenceStorage.class);
    }

    @Override public void attach(Linker linker) {
        // Only a Context provided with the ForApplication qualifier matches this key.
        context = (Binding<Context>) linker.requestBinding("@com.callavik.whoo.dagger.ForApplication()/android.content.Context", XmppPreferenceStorage.class, getClass().getClassLoader());
        supertype = (Binding<BasePreferenceStorage>) linker.requestBinding("members/com.callavik.whoo.storage.BasePreferenceStorage", XmppPreferenceStorage.class, getClass().getClassLoader(), false, true);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(context);
        injectMembersBindings.add(supertype);
    }

    @Override public XmppPreferenceStorage get() {
        XmppPreferenceStorage result = new XmppPreferenceStorage(context.get());
        // Injection follows construction, so the new object is complete before base members are
        // set.
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(XmppPreferenceStorage object) {
        supertype.injectMembers(object);
    }
}
