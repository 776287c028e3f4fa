package com.callavik.whoo.activity;

import com.squareup.picasso.Picasso;
import com.callavik.whoo.activity.base.CustomizedActionbarActivity;
import com.callavik.whoo.utils.AnimationUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger plumbing for {@link ViewRevealedIdentityActivity}.
 * 
 * @generated
 */
public final class ViewRevealedIdentityActivity$$InjectAdapter extends Binding<ViewRevealedIdentityActivity> implements Provider<ViewRevealedIdentityActivity>, MembersInjector<ViewRevealedIdentityActivity> {
  private Binding<AnimationUtil> animationUtil;
  private Binding<Picasso> picasso;
  private Binding<CustomizedActionbarActivity> supertype;

  public ViewRevealedIdentityActivity$$InjectAdapter() {
    super("com.callavik.whoo.activity.ViewRevealedIdentityActivity", "members/com.callavik.whoo.activity.ViewRevealedIdentityActivity", false, ViewRevealedIdentityActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    animationUtil = (Binding<AnimationUtil>) linker.requestBinding("com.callavik.whoo.utils.AnimationUtil", ViewRevealedIdentityActivity.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ViewRevealedIdentityActivity.class, getClass().getClassLoader());
    supertype = (Binding<CustomizedActionbarActivity>) linker.requestBinding("members/com.callavik.whoo.activity.base.CustomizedActionbarActivity", ViewRevealedIdentityActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(animationUtil);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ViewRevealedIdentityActivity get() {
    ViewRevealedIdentityActivity result = new ViewRevealedIdentityActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ViewRevealedIdentityActivity object) {
    object.animationUtil = animationUtil.get();
    object.picasso = picasso.get();
    supertype.injectMembers(object);
  }

}
