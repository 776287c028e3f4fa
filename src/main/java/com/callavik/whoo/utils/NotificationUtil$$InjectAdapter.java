/*
 * Dagger binding that builds a NotificationUtil from six dependencies resolved through the object
 * graph. attach requests each binding by its key, getDependencies reports all six as constructor
 * dependencies, and get() fetches the current instance of each and passes them to the constructor.
 * attach must run before get(), because the binding fields are null until then.
 */
package com.callavik.whoo.utils;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NotificationUtil$$InjectAdapter extends Binding<NotificationUtil> implements Provider<NotificationUtil> {
  /**
   * Each field holds the binding for one constructor parameter and is assigned only in attach.
   */
  private Binding<Context> context;
  private Binding<AvatarNicknameMapper> avatarNicknameMapper;
  private Binding<Picasso> picasso;
  private Binding<Urls> urls;
  private Binding<ResourceUtils> resourceUtils;
  private Binding<ForegroundListenerImpl> foregroundListener;

  public NotificationUtil$$InjectAdapter() {
    super("com.callavik.whoo.utils.NotificationUtil", "members/com.callavik.whoo.utils.NotificationUtil", false, NotificationUtil.class);
  }

  /**
   * Used internally by Dagger to inject the bindings
   * required for this type.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The key carries the ForApplication qualifier, so it resolves to the Context bound under that
    // qualifier, matching the annotated constructor parameter rather than an unqualified Context.
    context = (Binding<Context>) linker.requestBinding("@com.callavik.whoo.dagger.ForApplication()/android.content.Context", NotificationUtil.class, getClass().getClassLoader());
    avatarNicknameMapper = (Binding<AvatarNicknameMapper>) linker.requestBinding("com.callavik.whoo.utils.AvatarNicknameMapper", NotificationUtil.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", NotificationUtil.class, getClass().getClassLoader());
    urls = (Binding<Urls>) linker.requestBinding("com.callavik.whoo.utils.Urls", NotificationUtil.class, getClass().getClassLoader());
    resourceUtils = (Binding<ResourceUtils>) linker.requestBinding("com.callavik.whoo.utils.ResourceUtils", NotificationUtil.class, getClass().getClassLoader());
    // Requests the concrete ForegroundListenerImpl type because that is the declared constructor
    // parameter type.
    foregroundListener = (Binding<ForegroundListenerImpl>) linker.requestBinding("com.callavik.whoo.utils.ForegroundListenerImpl", NotificationUtil.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six are constructor arguments, so all go into getBindings; no fields are
    // member-injected.
    getBindings.add(context);
    getBindings.add(avatarNicknameMapper);
    getBindings.add(picasso);
    getBindings.add(urls);
    getBindings.add(resourceUtils);
    getBindings.add(foregroundListener);
  }

  @Override
  public NotificationUtil get() {
    // Arguments follow the constructor's parameter order. Each call makes a new NotificationUtil,
    // which builds its own handler, loader set and ID mapper.
    NotificationUtil result = new NotificationUtil(context.get(), avatarNicknameMapper.get(), picasso.get(), urls.get(), resourceUtils.get(), foregroundListener.get());
    return result;
  }

}
