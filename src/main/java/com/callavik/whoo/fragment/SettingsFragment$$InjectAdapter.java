/*
 * Supplies SettingsFragment instances to Dagger and sets their injected ResourceUtils field.
 * attach requests the ResourceUtils binding and a members-only binding of WhooFragment, and
 * getDependencies reports both. injectMembers sets resourceUtils before handing the object to
 * WhooFragment's member injection. attach must run before get or injectMembers, because both read
 * the bindings.
 */
package com.callavik.whoo.fragment;

import com.callavik.whoo.fragment.base.WhooFragment;
import com.callavik.whoo.utils.ResourceUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding type that injects the members of SettingsFragment.  Injected members include:
 * <ul>
 * <li>injected constructors in order,
 * <li>injected fields in alphabetical order, then
 * <li>injected methods in alphabetical order,
 * <li>the injected members of any superclass.
 * </ul>
 */
public final class SettingsFragment$$InjectAdapter extends Binding<SettingsFragment> implements Provider<SettingsFragment>, MembersInjector<SettingsFragment> {
  private Binding<ResourceUtils> resourceUtils;
  private Binding<WhooFragment> supertype;

  public SettingsFragment$$InjectAdapter() {
    super("com.callavik.whoo.fragment.SettingsFragment", "members/com.callavik.whoo.fragment.SettingsFragment", false, SettingsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    resourceUtils = (Binding<ResourceUtils>) linker.requestBinding("com.callavik.whoo.utils.ResourceUtils", SettingsFragment.class, getClass().getClassLoader());
    // The "members/" key with mustHaveInjections false and library true injects only the inherited
    // fields and does not require WhooFragment to have any.
    supertype = (Binding<WhooFragment>) linker.requestBinding("members/com.callavik.whoo.fragment.base.WhooFragment", SettingsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(resourceUtils);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SettingsFragment get() {
    SettingsFragment result = new SettingsFragment();
    // get builds with the no-argument constructor, so SettingsFragment must keep one.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SettingsFragment object) {
    object.resourceUtils = resourceUtils.get();
    supertype.injectMembers(object);
  }

}
