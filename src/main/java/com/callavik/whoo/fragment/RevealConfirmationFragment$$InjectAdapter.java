/*
 * Supplies RevealConfirmationFragment instances to Dagger and fills its seven injected fields:
 * image loading, avatar bitmaps, URLs, stored social ID, connectivity, the reveal controller and
 * message text. attach resolves each dependency by its fully qualified type key through the
 * Linker, plus a members-only binding of BusFragment for the inherited fields. getDependencies
 * reports all eight bindings as members-injection dependencies. injectMembers reads these
 * bindings, so attach must have run first. get builds with the no-argument constructor and then
 * injects.
 */
package com.callavik.whoo.fragment;

import com.squareup.picasso.Picasso;
import com.callavik.whoo.chat.AvatarDisguiseHelper;
import com.callavik.whoo.controllers.RevealGuessController;
import com.callavik.whoo.fragment.base.BusFragment;
import com.callavik.whoo.storage.FacebookPreferenceStorage;
import com.callavik.whoo.utils.MessageTextCreator;
import com.callavik.whoo.utils.NetworkUtils;
import com.callavik.whoo.utils.Urls;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding type that injects the members of RevealConfirmationFragment.  Injected members include:
 * <ul>
 * <li>injected constructors in order,
 * <li>injected fields in alphabetical order, then
 * <li>injected methods in alphabetical order,
 * <li>the injected members of any superclass.
 * </ul>
 */
public final class RevealConfirmationFragment$$InjectAdapter extends Binding<RevealConfirmationFragment> implements Provider<RevealConfirmationFragment>, MembersInjector<RevealConfirmationFragment> {
  /**
   * Holds one binding per injected field, each named after the field it fills; supertype covers
   * BusFragment's members.
   */
  private Binding<AvatarDisguiseHelper> avatarDisguiseHelper;
  private Binding<FacebookPreferenceStorage> facebookPreferenceStorage;
  private Binding<MessageTextCreator> messageTextCreator;
  private Binding<NetworkUtils> networkUtils;
  private Binding<Picasso> picasso;
  private Binding<RevealGuessController> revealGuessController;
  private Binding<BusFragment> supertype;
  private Binding<Urls> urls;

  public RevealConfirmationFragment$$InjectAdapter() {
    // Arguments are the provide key, the members key, false for not a singleton, and the class
    // named in error messages.
    super("com.callavik.whoo.fragment.RevealConfirmationFragment", "members/com.callavik.whoo.fragment.RevealConfirmationFragment", false, RevealConfirmationFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    avatarDisguiseHelper = (Binding<AvatarDisguiseHelper>) linker.requestBinding("com.callavik.whoo.chat.AvatarDisguiseHelper", RevealConfirmationFragment.class, getClass().getClassLoader());
    facebookPreferenceStorage = (Binding<FacebookPreferenceStorage>) linker.requestBinding("com.callavik.whoo.storage.FacebookPreferenceStorage", RevealConfirmationFragment.class, getClass().getClassLoader());
    messageTextCreator = (Binding<MessageTextCreator>) linker.requestBinding("com.callavik.whoo.utils.MessageTextCreator", RevealConfirmationFragment.class, getClass().getClassLoader());
    networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.callavik.whoo.utils.NetworkUtils", RevealConfirmationFragment.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", RevealConfirmationFragment.class, getClass().getClassLoader());
    revealGuessController = (Binding<RevealGuessController>) linker.requestBinding("com.callavik.whoo.controllers.RevealGuessController", RevealConfirmationFragment.class, getClass().getClassLoader());
    urls = (Binding<Urls>) linker.requestBinding("com.callavik.whoo.utils.Urls", RevealConfirmationFragment.class, getClass().getClassLoader());
    // Requested with mustHaveInjections false and library true, so BusFragment need not declare
    // injected members.
    supertype = (Binding<BusFragment>) linker.requestBinding("members/com.callavik.whoo.fragment.base.BusFragment", RevealConfirmationFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(avatarDisguiseHelper);
    injectMembersBindings.add(facebookPreferenceStorage);
    injectMembersBindings.add(messageTextCreator);
    injectMembersBindings.add(networkUtils);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(revealGuessController);
    injectMembersBindings.add(urls);
    injectMembersBindings.add(supertype);
  }

  @Override
  public RevealConfirmationFragment get() {
    RevealConfirmationFragment result = new RevealConfirmationFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RevealConfirmationFragment object) {
    // Each get() asks the dependency's own binding for an instance; whether it is shared or new
    // depends on that binding.
    object.avatarDisguiseHelper = avatarDisguiseHelper.get();
    object.facebookPreferenceStorage = facebookPreferenceStorage.get();
    object.messageTextCreator = messageTextCreator.get();
    object.networkUtils = networkUtils.get();
    object.picasso = picasso.get();
    object.revealGuessController = revealGuessController.get();
    object.urls = urls.get();
    // The superclass members are injected after the fragment's own fields, on the same object.
    supertype.injectMembers(object);
  }

}
