/*
 * Dagger binding that builds GuessUserActivity objects and fills their injected fields. attach
 * looks up the bindings for AnimationUtil, Picasso and the CustomizedActionbarActivity members,
 * and getDependencies reports them to the graph. injectMembers sets the two fields and then passes
 * the object to the superclass binding. attach has to run before get or injectMembers, because the
 * binding fields stay null until then.
 */
package com.callavik.whoo.activity;

import com.squareup.picasso.Picasso;
import com.callavik.whoo.activity.base.CustomizedActionbarActivity;
import com.callavik.whoo.utils.AnimationUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GuessUserActivity$$InjectAdapter extends Binding<GuessUserActivity> implements Provider<GuessUserActivity>, MembersInjector<GuessUserActivity> {
  private Binding<AnimationUtil> animationUtil;
  private Binding<Picasso> picasso;
  private Binding<CustomizedActionbarActivity> supertype;

  public GuessUserActivity$$InjectAdapter() {
    super("com.callavik.whoo.activity.GuessUserActivity", "members/com.callavik.whoo.activity.GuessUserActivity", false, GuessUserActivity.class);
  }

  @Override public void attach(Linker linker) {
    animationUtil = (Binding<AnimationUtil>)linker.requestBinding("com.callavik.whoo.utils.AnimationUtil", GuessUserActivity.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>)linker.requestBinding("com.squareup.picasso.Picasso", GuessUserActivity.class, getClass().getClassLoader());
    // The "members/" key asks only for the superclass's field injection, not for a way to
    // construct it.
    supertype = (Binding<CustomizedActionbarActivity>)linker.requestBinding("members/com.callavik.whoo.activity.base.CustomizedActionbarActivity", GuessUserActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(animationUtil);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(supertype);
  }

  @Override public GuessUserActivity get() {
    GuessUserActivity result = new GuessUserActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(GuessUserActivity object) {
    object.animationUtil = animationUtil.get();
    object.picasso = picasso.get();
    // The superclass fields are injected after this class's own two fields.
    supertype.injectMembers(object);
  }
}
