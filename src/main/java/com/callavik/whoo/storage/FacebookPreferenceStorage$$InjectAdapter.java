/*
 * Builds FacebookPreferenceStorage for Dagger from the ForApplication Context and then applies the
 * members injection declared for BasePreferenceStorage. The linker must call attach first to fill
 * both binding fields, because get and injectMembers read them.
 */
package com.callavik.whoo.storage;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link com.callavik.whoo.storage.FacebookPreferenceStorage} supporting field and
 * method injections.
 */
public final class FacebookPreferenceStorage$$InjectAdapter extends
		Binding<FacebookPreferenceStorage> implements
		Provider<FacebookPreferenceStorage>,
		MembersInjector<FacebookPreferenceStorage> {
	/**
	 * Supplies the constructor argument and is listed in getBindings because get reads its value.
	 */
	private Binding<Context> applicationContext;
	/**
	 * Injects the superclass's members and is registered only as a members dependency.
	 */
	private Binding<BasePreferenceStorage> supertype;

	public FacebookPreferenceStorage$$InjectAdapter() {
		// The provide key and the members key both name this class, and false means the binding is
		// not a singleton.
		super("com.callavik.whoo.storage.FacebookPreferenceStorage",
				"members/com.callavik.whoo.storage.FacebookPreferenceStorage",
				false, FacebookPreferenceStorage.class);
	}

	@Override
	public void attach(Linker linker) {
		applicationContext = (Binding<Context>) linker.requestBinding(
				"@com.callavik.whoo.dagger.ForApplication()/android.content.Context",
				FacebookPreferenceStorage.class, getClass().getClassLoader());
		supertype = (Binding<BasePreferenceStorage>) linker
				.requestBinding(
						"members/com.callavik.whoo.storage.BasePreferenceStorage",
						FacebookPreferenceStorage.class,
						getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
			Set<Binding<?>> injectMembersBindings) {
		getBindings.add(applicationContext);
		injectMembersBindings.add(supertype);
	}

	@Override
	public FacebookPreferenceStorage get() {
		FacebookPreferenceStorage result = new FacebookPreferenceStorage(
				applicationContext.get());
		// Runs after construction so that members injection works on a fully built object; the
		// same instance is then returned.
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(FacebookPreferenceStorage object) {
		supertype.injectMembers(object);
	}
}
