package com.callavik.whoo.activity;

import com.squareup.picasso.Picasso;
import com.callavik.whoo.activity.base.CustomizedActionbarActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger plumbing for {@link ViewPictureActivity}.
 * 
 * @generated
 */
public final class ViewPictureActivity$$InjectAdapter extends Binding<ViewPictureActivity> implements Provider<ViewPictureActivity>, MembersInjector<ViewPictureActivity> {
  private Binding<Picasso> picasso;
  private Binding<CustomizedActionbarActivity> supertype;

  public ViewPictureActivity$$InjectAdapter() {
    super("com.callavik.whoo.activity.ViewPictureActivity", "members/com.callavik.whoo.activity.ViewPictureActivity", false, ViewPictureActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ViewPictureActivity.class, getClass().getClassLoader());
    supertype = (Binding<CustomizedActionbarActivity>) linker.requestBinding("members/com.callavik.whoo.activity.base.CustomizedActionbarActivity", ViewPictureActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ViewPictureActivity get() {
    ViewPictureActivity result = new ViewPictureActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ViewPictureActivity object) {
    object.picasso = picasso.get();
    supertype.injectMembers(object);
  }

}
