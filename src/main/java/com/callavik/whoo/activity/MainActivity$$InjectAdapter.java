/*
 * Supplies MainActivity instances and fills their injected fields through Dagger's runtime binding
 * API. The linker calls attach first to resolve one binding per injected field plus the
 * BusActivity members binding. getDependencies then reports all of them as member-injection
 * dependencies. get and injectMembers read from those resolved bindings, so neither works before
 * attach has run.
 */
package com.callavik.whoo.activity;

import com.callavik.whoo.activity.base.BusActivity;
import com.callavik.whoo.controllers.ChatEntryController;
import com.callavik.whoo.controllers.ConversationsController;
import com.callavik.whoo.utils.ResourceUtils;
import com.callavik.whoo.utils.Urls;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for fields injection
 */
public final class MainActivity$$InjectAdapter extends Binding<MainActivity> implements Provider<MainActivity>, MembersInjector<MainActivity> {

	private Binding<ConversationsController> conversationsController;
	private Binding<ChatEntryController> chatEntryController;
	private Binding<ResourceUtils> resourceUtils;
	private Binding<Urls> urls;
	private Binding<BusActivity> supertype;

	public MainActivity$$InjectAdapter() {
		// The second key, with the members/ prefix, names this adapter as the member injector, and
		// false marks the binding as not a singleton.
		super("com.callavik.whoo.activity.MainActivity", "members/com.callavik.whoo.activity.MainActivity", false, MainActivity.class);
	}

	@Override public void attach(final Linker linker) {
		conversationsController = (Binding<ConversationsController>) linker.requestBinding("com.callavik.whoo.controllers.ConversationsController", MainActivity.class, getClass()
				.getClassLoader());
		chatEntryController = (Binding<ChatEntryController>) linker.requestBinding("com.callavik.whoo.controllers.ChatEntryController", MainActivity.class, getClass().getClassLoader());
		resourceUtils = (Binding<ResourceUtils>) linker.requestBinding("com.callavik.whoo.utils.ResourceUtils", MainActivity.class, getClass().getClassLoader());
		urls = (Binding<Urls>) linker.requestBinding("com.callavik.whoo.utils.Urls", MainActivity.class, getClass().getClassLoader());
		// Requests the members binding of BusActivity rather than an instance, so the superclass's
		// own injected fields are filled by its injector.
		supertype = (Binding<BusActivity>) linker.requestBinding("members/com.callavik.whoo.activity.base.BusActivity", MainActivity.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * getBindings is left untouched because get uses the no-argument constructor, so all five
	 * bindings are member-injection dependencies only.
	 */
	@Override public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(conversationsController);
		injectMembersBindings.add(chatEntryController);
		injectMembersBindings.add(resourceUtils);
		injectMembersBindings.add(urls);
		injectMembersBindings.add(supertype);
	}

	@Override public MainActivity get() {
		final MainActivity result = new MainActivity();
		injectMembers(result);
		return result;
	}

	@Override public void injectMembers(final MainActivity object) {
		object.conversationsController = conversationsController.get();
		object.chatEntryController = chatEntryController.get();
		object.resourceUtils = resourceUtils.get();
		object.urls = urls.get();
		// Runs after the four MainActivity fields are set and hands BusActivity's injected fields
		// to the supertype binding.
		supertype.injectMembers(object);
	}

}
