package com.callavik.whoo.utils;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for ImageUtils. It is not a singleton and needs the activity-qualified Context.
 */
public final class ImageUtils$$InjectAdapter extends Binding<ImageUtils> implements Provider<ImageUtils> {
  private Binding<Context> context;

  public ImageUtils$$InjectAdapter() {
    super("com.callavik.whoo.utils.ImageUtils", "members/com.callavik.whoo.utils.ImageUtils", false, ImageUtils.class);
  }

  @Override public void attach(Linker linker) {
    // ImageUtils takes the ForActivity Context, so its content resolver belongs to the activity,
    // unlike the application context used by GcmUtils.
    context = (Binding<Context>) linker.requestBinding("@com.callavik.whoo.dagger.ForActivity()/android.content.Context", ImageUtils.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override public ImageUtils get() {
    ImageUtils result = new ImageUtils(context.get());
    return result;
  }
}
