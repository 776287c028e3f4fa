/*
 * Creates SettingsActivity instances and fills their six injected fields, plus those of
 * BusActivity, through Dagger's runtime binding API. attach must run first, because it resolves
 * the bindings that getDependencies reports and that get and injectMembers read. Until then every
 * binding field is null.
 */
package com.callavik.whoo.activity;

import com.callavik.whoo.activity.base.BusActivity;
import com.callavik.whoo.controllers.LogOutController;
import com.callavik.whoo.utils.CameraUtils;
import com.callavik.whoo.utils.DialogUtils;
import com.callavik.whoo.utils.IntentUtils;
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
public final class SettingsActivity$$InjectAdapter extends Binding<SettingsActivity> implements Provider<SettingsActivity>, MembersInjector<SettingsActivity> {

	private Binding<IntentUtils> intentUtils;
	private Binding<CameraUtils> cameraUtils;
	private Binding<DialogUtils> dialogUtils;
	private Binding<ResourceUtils> resourceUtils;
	private Binding<LogOutController> logOutController;
	private Binding<Urls> urls;
	private Binding<BusActivity> supertype;

	public SettingsActivity$$InjectAdapter() {
		// The provide key is the class name and the members key adds the members/ prefix, while
		// false marks the binding as not a singleton.
		super("com.callavik.whoo.activity.SettingsActivity", "members/com.callavik.whoo.activity.SettingsActivity", false, SettingsActivity.class);
	}

	@Override public void attach(final Linker linker) {
		intentUtils = (Binding<IntentUtils>) linker.requestBinding("com.callavik.whoo.utils.IntentUtils", SettingsActivity.class, getClass().getClassLoader());
		cameraUtils = (Binding<CameraUtils>) linker.requestBinding("com.callavik.whoo.utils.CameraUtils", SettingsActivity.class, getClass().getClassLoader());
		dialogUtils = (Binding<DialogUtils>) linker.requestBinding("com.callavik.whoo.utils.DialogUtils", SettingsActivity.class, getClass().getClassLoader());
		resourceUtils = (Binding<ResourceUtils>) linker.requestBinding("com.callavik.whoo.utils.ResourceUtils", SettingsActivity.class, getClass().getClassLoader());
		logOutController = (Binding<LogOutController>) linker.requestBinding("com.callavik.whoo.controllers.LogOutController", SettingsActivity.class, getClass().getClassLoader());
		urls = (Binding<Urls>) linker.requestBinding("com.callavik.whoo.utils.Urls", SettingsActivity.class, getClass().getClassLoader());
		// Asks for the members binding of BusActivity, so the superclass's injected fields are
		// filled by its own injector rather than here.
		supertype = (Binding<BusActivity>) linker.requestBinding("members/com.callavik.whoo.activity.base.BusActivity", SettingsActivity.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Only the member-injection set is filled: get calls the no-argument constructor, so there are
	 * no constructor dependencies to report in getBindings.
	 */
	@Override public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(intentUtils);
		injectMembersBindings.add(cameraUtils);
		injectMembersBindings.add(dialogUtils);
		injectMembersBindings.add(resourceUtils);
		injectMembersBindings.add(logOutController);
		injectMembersBindings.add(urls);
		injectMembersBindings.add(supertype);
	}

	@Override public SettingsActivity get() {
		// Each call makes a new instance, and it is fully injected before it is returned.
		final SettingsActivity result = new SettingsActivity();
		injectMembers(result);
		return result;
	}

	@Override public void injectMembers(final SettingsActivity object) {
		object.intentUtils = intentUtils.get();
		object.cameraUtils = cameraUtils.get();
		object.dialogUtils = dialogUtils.get();
		object.resourceUtils = resourceUtils.get();
		object.logOutController = logOutController.get();
		object.urls = urls.get();
		// Superclass members are injected last, after the six fields of this class.
		supertype.injectMembers(object);
	}

}
