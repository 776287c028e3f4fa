/*
 * Lets Dagger build and fill a ViewRevealedIdentityFragment: attach resolves one binding per
 * injected dependency plus a members-only binding for BusFragment, getDependencies reports them
 * all as members-injection dependencies, and injectMembers copies each binding's value into the
 * fragment's fields before handing the object to the BusFragment binding. get simply pairs the
 * no-argument constructor with injectMembers. attach has to run before get or injectMembers, since
 * until then every binding field is null.
 */
package com.callavik.whoo.fragment;

import com.squareup.picasso.Picasso;
import com.callavik.whoo.chat.AvatarDisguiseHelper;
import com.callavik.whoo.controllers.ChatEntryController;
import com.callavik.whoo.fragment.base.BusFragment;
import com.callavik.whoo.utils.AnimationUtil;
import com.callavik.whoo.utils.MessageTextCreator;
import com.callavik.whoo.utils.Urls;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding holds a reference to the providers and members injector of a requested object,
 * supporting injection and virtual method resolution.
 */
public final class ViewRevealedIdentityFragment$$InjectAdapter extends Binding<ViewRevealedIdentityFragment> implements Provider<ViewRevealedIdentityFragment>, MembersInjector<ViewRevealedIdentityFragment> {
  private Binding<AnimationUtil> animationUtil;
  private Binding<AvatarDisguiseHelper> avatarDisguiseHelper;
  private Binding<ChatEntryController> chatEntryController;
  private Binding<Picasso> picasso;
  private Binding<MessageTextCreator> messageTextCreator;
  private Binding<Urls> urls;
  /**
   * Fills the fields declared in BusFragment, which this adapter does not set itself.
   */
  private Binding<BusFragment> supertype;

  /**
   * The keys name the class for providing and the members/ prefix for field injection only; false
   * marks the binding as not singleton, so each get call builds a new fragment.
   */
  public ViewRevealedIdentityFragment$$InjectAdapter() {
    super("com.callavik.whoo.fragment.ViewRevealedIdentityFragment", "members/com.callavik.whoo.fragment.ViewRevealedIdentityFragment", false, ViewRevealedIdentityFragment.class);
  }

  /**
   * Used internally to link bindings/providers together.
   */
  @Override public void attach(Linker linker) {
    animationUtil = (Binding<AnimationUtil>) linker.requestBinding("com.callavik.whoo.utils.AnimationUtil", ViewRevealedIdentityFragment.class, getClass().getClassLoader());
    avatarDisguiseHelper = (Binding<AvatarDisguiseHelper>) linker.requestBinding("com.callavik.whoo.chat.AvatarDisguiseHelper", ViewRevealedIdentityFragment.class, getClass().getClassLoader());
    chatEntryController = (Binding<ChatEntryController>) linker.requestBinding("com.callavik.whoo.controllers.ChatEntryController", ViewRevealedIdentityFragment.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ViewRevealedIdentityFragment.class, getClass().getClassLoader());
    messageTextCreator = (Binding<MessageTextCreator>) linker.requestBinding("com.callavik.whoo.utils.MessageTextCreator", ViewRevealedIdentityFragment.class, getClass().getClassLoader());
    urls = (Binding<Urls>) linker.requestBinding("com.callavik.whoo.utils.Urls", ViewRevealedIdentityFragment.class, getClass().getClassLoader());
    // Requests only members injection for BusFragment; the false flag lets the superclass have no
    // injectable fields, and true marks it as a library binding.
    supertype = (Binding<BusFragment>) linker.requestBinding("members/com.callavik.whoo.fragment.base.BusFragment", ViewRevealedIdentityFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally retrieve dependencies when only using members injection
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members set and none into getBindings, because the fragment
    // is built with its no-argument constructor and needs nothing at construction time.
    injectMembersBindings.add(animationUtil);
    injectMembersBindings.add(avatarDisguiseHelper);
    injectMembersBindings.add(chatEntryController);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(messageTextCreator);
    injectMembersBindings.add(urls);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of {@code com.callavik.whoo.fragment.ViewRevealedIdentityFragment}.
   */
  @Override public ViewRevealedIdentityFragment get() {
    ViewRevealedIdentityFragment result = new ViewRevealedIdentityFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * as well as any supertype fields.
   */
  @Override public void injectMembers(ViewRevealedIdentityFragment object) {
    object.animationUtil = animationUtil.get();
    object.avatarDisguiseHelper = avatarDisguiseHelper.get();
    object.chatEntryController = chatEntryController.get();
    object.picasso = picasso.get();
    object.messageTextCreator = messageTextCreator.get();
    object.urls = urls.get();
    // The superclass fields are filled after this class's own six, through the members binding
    // requested in attach.
    supertype.injectMembers(object);
  }
}
