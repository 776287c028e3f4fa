/*
 * Dagger binding that creates BlockedUsersFragment instances and fills their injected fields.
 * attach must run first. Through the Linker it resolves a binding for each of the five dependency
 * types, plus the members binding of BusFragment. get builds a fragment with the no-argument
 * constructor and hands it to injectMembers. That method assigns each field from its binding, then
 * lets the BusFragment binding fill the inherited fields.
 */
package com.callavik.whoo.fragment;

import com.callavik.whoo.adapters.listview.BlockedConversationsAdapter;
import com.callavik.whoo.chat.BlockUserHelper;
import com.callavik.whoo.controllers.ConversationsController;
import com.callavik.whoo.fragment.base.BusFragment;
import com.callavik.whoo.utils.AnimationUtil;
import com.callavik.whoo.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BlockedUsersFragment$$InjectAdapter extends Binding<BlockedUsersFragment> implements Provider<BlockedUsersFragment>, MembersInjector<BlockedUsersFragment> {
  private Binding<AnimationUtil> animationUtil;
  private Binding<BlockedConversationsAdapter> blockedConversationsAdapter;
  private Binding<BlockUserHelper> blockUserHelper;
  private Binding<ConversationsController> conversationsController;
  private Binding<NetworkUtils> networkUtils;
  private Binding<BusFragment> supertype;

  public BlockedUsersFragment$$InjectAdapter() {
    // The first key provides instances, and the "members/" key injects fields into existing ones;
    // false marks the binding as not a singleton, so each get returns a new fragment.
    super("com.callavik.whoo.fragment.BlockedUsersFragment", "members/com.callavik.whoo.fragment.BlockedUsersFragment", false, BlockedUsersFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    animationUtil = (Binding<AnimationUtil>) linker.requestBinding("com.callavik.whoo.utils.AnimationUtil", BlockedUsersFragment.class, getClass().getClassLoader());
    blockedConversationsAdapter = (Binding<BlockedConversationsAdapter>) linker.requestBinding("com.callavik.whoo.adapters.listview.BlockedConversationsAdapter", BlockedUsersFragment.class, getClass().getClassLoader());
    blockUserHelper = (Binding<BlockUserHelper>) linker.requestBinding("com.callavik.whoo.chat.BlockUserHelper", BlockedUsersFragment.class, getClass().getClassLoader());
    conversationsController = (Binding<ConversationsController>) linker.requestBinding("com.callavik.whoo.controllers.ConversationsController", BlockedUsersFragment.class, getClass().getClassLoader());
    networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.callavik.whoo.utils.NetworkUtils", BlockedUsersFragment.class, getClass().getClassLoader());
    // The supertype is requested by its members key, because only BusFragment's field injection is
    // needed, not a way to construct one.
    supertype = (Binding<BusFragment>) linker.requestBinding("members/com.callavik.whoo.fragment.base.BusFragment", BlockedUsersFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graphs.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings is left empty, since every dependency is used only for field injection.
    injectMembersBindings.add(animationUtil);
    injectMembersBindings.add(blockedConversationsAdapter);
    injectMembersBindings.add(blockUserHelper);
    injectMembersBindings.add(conversationsController);
    injectMembersBindings.add(networkUtils);
    injectMembersBindings.add(supertype);
  }

  @Override
  public BlockedUsersFragment get() {
    BlockedUsersFragment result = new BlockedUsersFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BlockedUsersFragment object) {
    // Each binding is null until attach has run; the fields are protected, which lets this class
    // in the same package assign them directly.
    object.animationUtil = animationUtil.get();
    object.blockedConversationsAdapter = blockedConversationsAdapter.get();
    object.blockUserHelper = blockUserHelper.get();
    object.conversationsController = conversationsController.get();
    object.networkUtils = networkUtils.get();
    supertype.injectMembers(object);
  }

}
