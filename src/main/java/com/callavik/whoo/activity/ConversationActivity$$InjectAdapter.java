package com.callavik.whoo.activity;

import com.squareup.picasso.Picasso;
import com.callavik.whoo.activity.base.BusActivity;
import com.callavik.whoo.chat.AvatarDisguiseHelper;
import com.callavik.whoo.controllers.FileSenderController;
import com.callavik.whoo.storage.WhooPreferenceStorage;
import com.callavik.whoo.utils.CameraUtils;
import com.callavik.whoo.utils.IntentUtils;
import com.callavik.whoo.utils.MessageTextCreator;
import com.callavik.whoo.utils.ResourceUtils;
import com.callavik.whoo.utils.Urls;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} for the fields of {@link ConversationActivity} annotated with {@code @Inject}.
 *
 * @generated
 */
public final class ConversationActivity$$InjectAdapter extends Binding<ConversationActivity> implements Provider<ConversationActivity>, MembersInjector<ConversationActivity> {
  private Binding<AvatarDisguiseHelper> avatarDisguiseHelper;
  private Binding<CameraUtils> cameraUtils;
  private Binding<FileSenderController> fileSenderController;
  private Binding<IntentUtils> intentUtils;
  private Binding<MessageTextCreator> messageTextCreator;
  private Binding<Picasso> picasso;
  private Binding<Urls> urls;
  private Binding<ResourceUtils> resourceUtils;
  private Binding<WhooPreferenceStorage> whooPreferenceStorage;
  private Binding<BusActivity> supertype;

  public ConversationActivity$$InjectAdapter() {
    super("com.callavik.whoo.activity.ConversationActivity", "members/com.callavik.whoo.activity.ConversationActivity", false, ConversationActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    avatarDisguiseHelper = (Binding<AvatarDisguiseHelper>) linker.requestBinding("com.callavik.whoo.chat.AvatarDisguiseHelper", ConversationActivity.class, getClass().getClassLoader());
    cameraUtils = (Binding<CameraUtils>) linker.requestBinding("com.callavik.whoo.utils.CameraUtils", ConversationActivity.class, getClass().getClassLoader());
    fileSenderController = (Binding<FileSenderController>) linker.requestBinding("com.callavik.whoo.controllers.FileSenderController", ConversationActivity.class, getClass().getClassLoader());
    intentUtils = (Binding<IntentUtils>) linker.requestBinding("com.callavik.whoo.utils.IntentUtils", ConversationActivity.class, getClass().getClassLoader());
    messageTextCreator = (Binding<MessageTextCreator>) linker.requestBinding("com.callavik.whoo.utils.MessageTextCreator", ConversationActivity.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ConversationActivity.class, getClass().getClassLoader());
    urls = (Binding<Urls>) linker.requestBinding("com.callavik.whoo.utils.Urls", ConversationActivity.class, getClass().getClassLoader());
    resourceUtils = (Binding<ResourceUtils>) linker.requestBinding("com.callavik.whoo.utils.ResourceUtils", ConversationActivity.class, getClass().getClassLoader());
    whooPreferenceStorage = (Binding<WhooPreferenceStorage>) linker.requestBinding("com.callavik.whoo.storage.WhooPreferenceStorage", ConversationActivity.class, getClass().getClassLoader());
    supertype = (Binding<BusActivity>) linker.requestBinding("members/com.callavik.whoo.activity.base.BusActivity", ConversationActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings needed to inject the members of this class,
   * including those of its superclass, to the dependency sets.
   *
   * @param getBindings
   *   bindings needed to provide an instance; none are added here.
   * @param injectMembersBindings
   *   bindings needed to inject the {@code @Inject} fields.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(avatarDisguiseHelper);
    injectMembersBindings.add(cameraUtils);
    injectMembersBindings.add(fileSenderController);
    injectMembersBindings.add(intentUtils);
    injectMembersBindings.add(messageTextCreator);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(urls);
    injectMembersBindings.add(resourceUtils);
    injectMembersBindings.add(whooPreferenceStorage);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of class.
   * @return a fully-injected instance of class.
   */
  @Override
  public ConversationActivity get() {
    ConversationActivity result = new ConversationActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the {@code @Inject} annotated fields in the given instance,
   * then delegates injection of its superclass fields.
   */
  @Override
  public void injectMembers(ConversationActivity object) {
    object.avatarDisguiseHelper = avatarDisguiseHelper.get();
    object.cameraUtils = cameraUtils.get();
    object.fileSenderController = fileSenderController.get();
    object.intentUtils = intentUtils.get();
    object.messageTextCreator = messageTextCreator.get();
    object.picasso = picasso.get();
    object.urls = urls.get();
    object.resourceUtils = resourceUtils.get();
    object.whooPreferenceStorage = whooPreferenceStorage.get();
    supertype.injectMembers(object);
  }
}
