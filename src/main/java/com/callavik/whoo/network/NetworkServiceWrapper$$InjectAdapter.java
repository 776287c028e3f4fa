/*
 * Builds NetworkServiceWrapper instances for the Dagger 1 object graph. attach asks the Linker for
 * seven dependency bindings, looked up by fully qualified type name, and keeps them in fields.
 * getDependencies hands those same bindings to the graph so it can link and check them. get then
 * pulls one value from each binding and passes them to the wrapper's constructor. attach must run
 * before get, because every binding field stays null until it does.
 */
package com.callavik.whoo.network;

import com.squareup.okhttp.OkHttpClient;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.storage.ConfigurationPreferenceStorage;
import com.callavik.whoo.storage.WhooPreferenceStorage;
import com.callavik.whoo.utils.FilePathUtil;
import com.callavik.whoo.utils.ResourceUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NetworkServiceWrapper$$InjectAdapter extends Binding<NetworkServiceWrapper>
    implements Provider<NetworkServiceWrapper> {
  /**
   * Each field holds a binding, not the dependency itself; get calls it every time a wrapper is
   * built.
   */
  private Binding<EventBus> eventBus;
  private Binding<FilePathUtil> filePathUtil;
  private Binding<NetworkService> networkService;
  private Binding<OkHttpClient> okHttpClient;
  private Binding<WhooPreferenceStorage> whooPreferenceStorage;
  private Binding<ConfigurationPreferenceStorage> configurationPreferenceStorage;
  private Binding<ResourceUtils> resourceUtils;

  /**
   * The arguments are the provide key, the members key, the singleton flag and the requiring type.
   * With false, this binding does not cache, so each get builds a new wrapper.
   */
  public NetworkServiceWrapper$$InjectAdapter() {
    super("com.callavik.whoo.network.NetworkServiceWrapper", "members/com.callavik.whoo.network.NetworkServiceWrapper", false,
        NetworkServiceWrapper.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key is the plain class name with no qualifier. NetworkServiceWrapper.class is passed
    // only as the type that requires the binding, so a missing binding can name the class that
    // needs it.
    this.eventBus = (Binding<EventBus>) linker.requestBinding("com.callavik.whoo.event.EventBus", NetworkServiceWrapper.class,
        getClass().getClassLoader());
    this.filePathUtil = (Binding<FilePathUtil>) linker.requestBinding("com.callavik.whoo.utils.FilePathUtil", NetworkServiceWrapper.class,
        getClass().getClassLoader());
    this.networkService = (Binding<NetworkService>) linker.requestBinding("com.callavik.whoo.network.NetworkService", NetworkServiceWrapper.class,
        getClass().getClassLoader());
    this.okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", NetworkServiceWrapper.class,
        getClass().getClassLoader());
    this.whooPreferenceStorage = (Binding<WhooPreferenceStorage>) linker.requestBinding("com.callavik.whoo.storage.WhooPreferenceStorage", NetworkServiceWrapper.class,
        getClass().getClassLoader());
    this.configurationPreferenceStorage = (Binding<ConfigurationPreferenceStorage>) linker.requestBinding("com.callavik.whoo.storage.ConfigurationPreferenceStorage", NetworkServiceWrapper.class,
        getClass().getClassLoader());
    this.resourceUtils = (Binding<ResourceUtils>) linker.requestBinding("com.callavik.whoo.utils.ResourceUtils", NetworkServiceWrapper.class,
        getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven bindings go into getBindings because get needs them. injectMembersBindings stays
    // empty because the class has no injected fields.
    getBindings.add(this.eventBus);
    getBindings.add(this.filePathUtil);
    getBindings.add(this.networkService);
    getBindings.add(this.okHttpClient);
    getBindings.add(this.whooPreferenceStorage);
    getBindings.add(this.configurationPreferenceStorage);
    getBindings.add(this.resourceUtils);
  }

  @Override
  public NetworkServiceWrapper get() {
    // The arguments must follow the constructor's parameter order: event bus, file path util,
    // network service, OkHttp client, Whoo storage, configuration storage, then resource utils.
    NetworkServiceWrapper result = new NetworkServiceWrapper(eventBus.get(), filePathUtil.get(), networkService.get(), okHttpClient.get(), whooPreferenceStorage.get(), configurationPreferenceStorage.get(), resourceUtils.get());
    return result;
  }

}
