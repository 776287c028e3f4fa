/*
 * Dagger binding that builds BlockedConversationsAdapter instances. attach must run first, since
 * it looks up by key the bindings for the four constructor arguments and for the members of
 * BaseWhooArrayAdapter. getDependencies reports those bindings to the graph. get then calls the
 * constructor with their values and injects the inherited members.
 */
package com.callavik.whoo.adapters.listview;

import android.content.Context;
import android.view.LayoutInflater;

import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.utils.AvatarNicknameMapper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BlockedConversationsAdapter$$InjectAdapter extends Binding<BlockedConversationsAdapter> implements Provider<BlockedConversationsAdapter>, MembersInjector<BlockedConversationsAdapter> {
  private Binding<Context> context;
  private Binding<LayoutInflater> inflater;
  private Binding<EventBus> eventBus;
  private Binding<AvatarNicknameMapper> avatarNicknameMapper;
  private Binding<BaseWhooArrayAdapter> supertype;

  public BlockedConversationsAdapter$$InjectAdapter() {
    // Registers both the provide key and the members key for the class, and the false flag marks
    // it as not a singleton, so each get builds a new adapter.
    super("com.callavik.whoo.adapters.listview.BlockedConversationsAdapter", "members/com.callavik.whoo.adapters.listview.BlockedConversationsAdapter", false, BlockedConversationsAdapter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The Context key carries the ForActivity qualifier, so it resolves only to the context bound
    // under that qualifier.
    context = (Binding<Context>) linker.requestBinding("@com.callavik.whoo.dagger.ForActivity()/android.content.Context", BlockedConversationsAdapter.class, getClass().getClassLoader());
    inflater = (Binding<LayoutInflater>) linker.requestBinding("android.view.LayoutInflater", BlockedConversationsAdapter.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("com.callavik.whoo.event.EventBus", BlockedConversationsAdapter.class, getClass().getClassLoader());
    avatarNicknameMapper = (Binding<AvatarNicknameMapper>) linker.requestBinding("com.callavik.whoo.utils.AvatarNicknameMapper", BlockedConversationsAdapter.class, getClass().getClassLoader());
    // The base class is requested under its members key, which covers field injection into an
    // existing object, not construction.
    supertype = (Binding<BaseWhooArrayAdapter>) linker.requestBinding("members/com.callavik.whoo.adapters.listview.BaseWhooArrayAdapter", BlockedConversationsAdapter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(inflater);
    getBindings.add(eventBus);
    getBindings.add(avatarNicknameMapper);
    // The base binding goes into the members set because it only injects into an object made here
    // and never provides one itself.
    injectMembersBindings.add(supertype);
  }

  @Override
  public BlockedConversationsAdapter get() {
    BlockedConversationsAdapter result = new BlockedConversationsAdapter(context.get(), inflater.get(), eventBus.get(), avatarNicknameMapper.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BlockedConversationsAdapter object) {
    supertype.injectMembers(object);
  }

}
