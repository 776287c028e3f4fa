/*
 * Lets the Dagger object graph build PreferenceHelper by constructor injection. The linker first
 * calls attach, which looks up a binding for each of the four preference storage types by its key.
 * getDependencies then reports those four bindings so the graph can check and link them. get asks
 * each binding for its instance and passes the four instances to the PreferenceHelper constructor.
 * attach must run before get, because the binding fields stay null until attach has run.
 */
package com.callavik.whoo.utils;

import com.callavik.whoo.storage.ConfigurationPreferenceStorage;
import com.callavik.whoo.storage.FacebookPreferenceStorage;
import com.callavik.whoo.storage.WhooPreferenceStorage;
import com.callavik.whoo.storage.XmppPreferenceStorage;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PreferenceHelper$$InjectAdapter extends Binding<PreferenceHelper> implements Provider<PreferenceHelper> {
  private Binding<FacebookPreferenceStorage> facebookPreferenceStorage;
  private Binding<ConfigurationPreferenceStorage> configurationPreferenceStorage;
  private Binding<WhooPreferenceStorage> whooPreferenceStorage;
  private Binding<XmppPreferenceStorage> xmppPreferenceStorage;

  public PreferenceHelper$$InjectAdapter() {
    // The first key is the one the graph provides this type under and the second is the
    // members-injection key; false marks the binding as not singleton, so each get call builds a
    // new helper.
    super("com.callavik.whoo.utils.PreferenceHelper", "members/com.callavik.whoo.utils.PreferenceHelper", false, PreferenceHelper.class);
  }

  @Override
  public void attach(Linker linker) {
    facebookPreferenceStorage = (Binding<FacebookPreferenceStorage>) linker.requestBinding("com.callavik.whoo.storage.FacebookPreferenceStorage", PreferenceHelper.class, getClass().getClassLoader());
    configurationPreferenceStorage = (Binding<ConfigurationPreferenceStorage>) linker.requestBinding("com.callavik.whoo.storage.ConfigurationPreferenceStorage", PreferenceHelper.class, getClass().getClassLoader());
    whooPreferenceStorage = (Binding<WhooPreferenceStorage>) linker.requestBinding("com.callavik.whoo.storage.WhooPreferenceStorage", PreferenceHelper.class, getClass().getClassLoader());
    xmppPreferenceStorage = (Binding<XmppPreferenceStorage>) linker.requestBinding("com.callavik.whoo.storage.XmppPreferenceStorage", PreferenceHelper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(facebookPreferenceStorage);
    getBindings.add(configurationPreferenceStorage);
    getBindings.add(whooPreferenceStorage);
    getBindings.add(xmppPreferenceStorage);
  }

  @Override
  public PreferenceHelper get() {
    PreferenceHelper result = new PreferenceHelper(facebookPreferenceStorage.get(), configurationPreferenceStorage.get(), whooPreferenceStorage.get(), xmppPreferenceStorage.get());
    return result;
  }
}
