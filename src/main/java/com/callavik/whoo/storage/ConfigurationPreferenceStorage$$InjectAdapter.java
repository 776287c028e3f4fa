/*
 * Lets Dagger build and inject ConfigurationPreferenceStorage. attach resolves the application
 * Context binding and the base class's members binding, getDependencies reports them, and get
 * constructs the storage from that Context and then runs members injection. attach must run before
 * get or injectMembers, because both binding fields are null until then.
 */
package com.callavik.whoo.storage;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.callavik.whoo.storage.ConfigurationPreferenceStorage} supporting field and
 * method injections.
 */
public final class ConfigurationPreferenceStorage$$InjectAdapter extends
		Binding<ConfigurationPreferenceStorage> implements
		Provider<ConfigurationPreferenceStorage>,
		MembersInjector<ConfigurationPreferenceStorage> {
	private Binding<Context> applicationContext;
	private Binding<BasePreferenceStorage> supertype;

	public ConfigurationPreferenceStorage$$InjectAdapter() {
		// The false argument marks the binding as not a singleton; get itself builds a new
		// instance on every call.
		super("com.callavik.whoo.storage.ConfigurationPreferenceStorage",
				"members/com.callavik.whoo.storage.ConfigurationPreferenceStorage",
				false, ConfigurationPreferenceStorage.class);
	}

	@Override
	public void attach(Linker linker) {
		// The key carries the ForApplication qualifier, so only a Context bound with that
		// qualifier satisfies it.
		applicationContext = (Binding<Context>) linker.requestBinding(
				"@com.callavik.whoo.dagger.ForApplication()/android.content.Context",
				ConfigurationPreferenceStorage.class,
				getClass().getClassLoader());
		supertype = (Binding<BasePreferenceStorage>) linker
				.requestBinding(
						"members/com.callavik.whoo.storage.BasePreferenceStorage",
						ConfigurationPreferenceStorage.class,
						getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
			Set<Binding<?>> injectMembersBindings) {
		getBindings.add(applicationContext);
		injectMembersBindings.add(supertype);
	}

	@Override
	public ConfigurationPreferenceStorage get() {
		ConfigurationPreferenceStorage result = new ConfigurationPreferenceStorage(
				applicationContext.get());
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(ConfigurationPreferenceStorage object) {
		// Delegates to the base class members binding; the subclass declares no injected fields or
		// methods of its own.
		supertype.injectMembers(object);
	}
}
