/*
 * Supplies GuessesFragment objects to Dagger's object graph and fills their injected fields.
 * attach looks up one binding per dependency from the Linker by its fully qualified class name,
 * and one members-only binding for BusFragment. getDependencies reports all of them so the graph
 * can link and check them. get and injectMembers then read each binding's value into the fragment.
 * attach must run before get or injectMembers, because every binding field stays null until then
 * and the first .get() would throw.
 */
package com.callavik.whoo.fragment;

import com.squareup.picasso.Picasso;
import com.callavik.whoo.controllers.FileSenderController;
import com.callavik.whoo.fragment.base.BusFragment;
import com.callavik.whoo.network.NetworkServiceWrapper;
import com.callavik.whoo.storage.FacebookPreferenceStorage;
import com.callavik.whoo.utils.AnimationUtil;
import com.callavik.whoo.utils.CameraUtils;
import com.callavik.whoo.utils.ImageUtils;
import com.callavik.whoo.utils.MessageTextCreator;
import com.callavik.whoo.utils.Urls;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for com.callavik.whoo.fragment.GuessesFragment
 */
public final class GuessesFragment$$InjectAdapter extends Binding<GuessesFragment> implements Provider<GuessesFragment>, MembersInjector<GuessesFragment> {
  private Binding<AnimationUtil> animationUtil;
  private Binding<CameraUtils> cameraUtils;
  private Binding<FacebookPreferenceStorage> facebookPreferenceStorage;
  private Binding<FileSenderController> fileSenderController;
  private Binding<ImageUtils> imageUtils;
  private Binding<Picasso> picasso;
  private Binding<MessageTextCreator> messageTextCreator;
  private Binding<NetworkServiceWrapper> networkServiceWrapper;
  private Binding<Urls> urls;
  /**
   * Holds the "members/" binding of the superclass. It injects BusFragment's own fields into the
   * same object; it never creates a BusFragment.
   */
  private Binding<BusFragment> supertype;

  public GuessesFragment$$InjectAdapter() {
    // Passes the provide key, the members key, false for "not a singleton" and the requiring
    // class. Each get() therefore builds a new fragment.
    super("com.callavik.whoo.fragment.GuessesFragment", "members/com.callavik.whoo.fragment.GuessesFragment", false, GuessesFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The requiring class is passed so that lookup errors can name GuessesFragment. The adapter's
    // own class loader resolves the keys.
    animationUtil = (Binding<AnimationUtil>) linker.requestBinding("com.callavik.whoo.utils.AnimationUtil", GuessesFragment.class, getClass().getClassLoader());
    cameraUtils = (Binding<CameraUtils>) linker.requestBinding("com.callavik.whoo.utils.CameraUtils", GuessesFragment.class, getClass().getClassLoader());
    facebookPreferenceStorage = (Binding<FacebookPreferenceStorage>) linker.requestBinding("com.callavik.whoo.storage.FacebookPreferenceStorage", GuessesFragment.class, getClass().getClassLoader());
    fileSenderController = (Binding<FileSenderController>) linker.requestBinding("com.callavik.whoo.controllers.FileSenderController", GuessesFragment.class, getClass().getClassLoader());
    imageUtils = (Binding<ImageUtils>) linker.requestBinding("com.callavik.whoo.utils.ImageUtils", GuessesFragment.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", GuessesFragment.class, getClass().getClassLoader());
    messageTextCreator = (Binding<MessageTextCreator>) linker.requestBinding("com.callavik.whoo.utils.MessageTextCreator", GuessesFragment.class, getClass().getClassLoader());
    networkServiceWrapper = (Binding<NetworkServiceWrapper>) linker.requestBinding("com.callavik.whoo.network.NetworkServiceWrapper", GuessesFragment.class, getClass().getClassLoader());
    urls = (Binding<Urls>) linker.requestBinding("com.callavik.whoo.utils.Urls", GuessesFragment.class, getClass().getClassLoader());
    // Only this request passes the extra false and true flags. They relax the lookup for the
    // superclass, which is asked for by its members key rather than as a provided type.
    supertype = (Binding<BusFragment>) linker.requestBinding("members/com.callavik.whoo.fragment.base.BusFragment", GuessesFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings is left empty because construction needs no constructor arguments. All ten
    // bindings are needed only for field injection.
    injectMembersBindings.add(animationUtil);
    injectMembersBindings.add(cameraUtils);
    injectMembersBindings.add(facebookPreferenceStorage);
    injectMembersBindings.add(fileSenderController);
    injectMembersBindings.add(imageUtils);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(messageTextCreator);
    injectMembersBindings.add(networkServiceWrapper);
    injectMembersBindings.add(urls);
    injectMembersBindings.add(supertype);
  }

  @Override
  public GuessesFragment get() {
    // Uses the no-argument constructor and then injects fields. A fragment obtained this way is
    // ready to use once get returns.
    GuessesFragment result = new GuessesFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GuessesFragment object) {
    // Each value comes from its binding's get(). Whether two fragments share an instance depends
    // on how that dependency is bound elsewhere in the graph.
    object.animationUtil = animationUtil.get();
    object.cameraUtils = cameraUtils.get();
    object.facebookPreferenceStorage = facebookPreferenceStorage.get();
    object.fileSenderController = fileSenderController.get();
    object.imageUtils = imageUtils.get();
    object.picasso = picasso.get();
    object.messageTextCreator = messageTextCreator.get();
    object.networkServiceWrapper = networkServiceWrapper.get();
    object.urls = urls.get();
    // The superclass fields are filled after the subclass fields, on the same object.
    supertype.injectMembers(object);
  }
}
