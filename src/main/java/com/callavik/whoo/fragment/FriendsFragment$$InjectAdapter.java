/*
 * Dagger binding that builds FriendsFragment with its no-argument constructor, fills its four
 * injected fields, then passes the same object to the BusFragment members binding. The linker must
 * call attach first to resolve the five dependency bindings. get and injectMembers read those
 * bindings afterwards, and getDependencies reports them for graph checks.
 */
package com.callavik.whoo.fragment;

import com.callavik.whoo.adapters.listview.FriendsAdapter;
import com.callavik.whoo.controllers.FriendsController;
import com.callavik.whoo.fragment.base.BusFragment;
import com.callavik.whoo.utils.MessageTextCreator;
import com.callavik.whoo.utils.ResourceUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing member injection for {@code com.callavik.whoo.fragment.FriendsFragment}.
 */
public final class FriendsFragment$$InjectAdapter extends Binding<FriendsFragment> implements Provider<FriendsFragment>, MembersInjector<FriendsFragment> {
  /**
   * Set by attach and null until then, so calling get or injectMembers before attach would fail.
   */
  private Binding<ResourceUtils> resourceUtils;
  private Binding<FriendsAdapter> friendsAdapter;
  private Binding<FriendsController> friendsController;
  private Binding<MessageTextCreator> messageTextCreator;
  private Binding<BusFragment> supertype;

  public FriendsFragment$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so every get call yields a new
    // fragment.
    super("com.callavik.whoo.fragment.FriendsFragment", "members/com.callavik.whoo.fragment.FriendsFragment", false, FriendsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    resourceUtils = (Binding<ResourceUtils>) linker.requestBinding("com.callavik.whoo.utils.ResourceUtils", FriendsFragment.class, getClass().getClassLoader());
    friendsAdapter = (Binding<FriendsAdapter>) linker.requestBinding("com.callavik.whoo.adapters.listview.FriendsAdapter", FriendsFragment.class, getClass().getClassLoader());
    friendsController = (Binding<FriendsController>) linker.requestBinding("com.callavik.whoo.controllers.FriendsController", FriendsFragment.class, getClass().getClassLoader());
    messageTextCreator = (Binding<MessageTextCreator>) linker.requestBinding("com.callavik.whoo.utils.MessageTextCreator", FriendsFragment.class, getClass().getClassLoader());
    // Requested by its members key, so the BusFragment binding is asked only to inject into an
    // existing object, not to construct one.
    supertype = (Binding<BusFragment>) linker.requestBinding("members/com.callavik.whoo.fragment.base.BusFragment", FriendsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five are reported as members-injection dependencies because construction itself needs
    // none of them.
    injectMembersBindings.add(resourceUtils);
    injectMembersBindings.add(friendsAdapter);
    injectMembersBindings.add(friendsController);
    injectMembersBindings.add(messageTextCreator);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FriendsFragment get() {
    FriendsFragment result = new FriendsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FriendsFragment object) {
    // Each get on a dependency binding may build a new instance or reuse one, depending on that
    // binding's own scope.
    object.resourceUtils = resourceUtils.get();
    object.friendsAdapter = friendsAdapter.get();
    object.friendsController = friendsController.get();
    object.messageTextCreator = messageTextCreator.get();
    // Superclass fields are filled last, after this class's own four.
    supertype.injectMembers(object);
  }

}
