/*
 * Builds PeriodicCallsHelper instances for the Dagger 1 object graph. attach asks the Linker for
 * four bindings by type name: Whoo storage, preference helper, network wrapper and friends
 * controller. getDependencies reports those bindings, and get calls each one and passes the
 * results to the helper's constructor. attach must run before get, or the binding fields are still
 * null.
 */
package com.callavik.whoo.network.helpers;

import com.callavik.whoo.controllers.FriendsController;
import com.callavik.whoo.network.NetworkServiceWrapper;
import com.callavik.whoo.storage.WhooPreferenceStorage;
import com.callavik.whoo.utils.PreferenceHelper;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PeriodicCallsHelper$$InjectAdapter extends Binding<PeriodicCallsHelper>
    implements Provider<PeriodicCallsHelper> {
  private Binding<WhooPreferenceStorage> whooPreferenceStorage;
  private Binding<PreferenceHelper> preferenceHelper;
  private Binding<NetworkServiceWrapper> networkServiceWrapper;
  private Binding<FriendsController> friendsController;

  /**
   * The false flag means this binding does not cache; every get builds a new helper.
   */
  public PeriodicCallsHelper$$InjectAdapter() {
    super("com.callavik.whoo.network.helpers.PeriodicCallsHelper", "members/com.callavik.whoo.network.helpers.PeriodicCallsHelper", false,
        PeriodicCallsHelper.class);
  }

  @Override
  public void attach(Linker linker) {
    // PeriodicCallsHelper.class is the requiring type, named if a binding cannot be found.
    this.whooPreferenceStorage = (Binding<WhooPreferenceStorage>) linker.requestBinding("com.callavik.whoo.storage.WhooPreferenceStorage", PeriodicCallsHelper.class,
        getClass().getClassLoader());
    this.preferenceHelper = (Binding<PreferenceHelper>) linker.requestBinding("com.callavik.whoo.utils.PreferenceHelper", PeriodicCallsHelper.class,
        getClass().getClassLoader());
    this.networkServiceWrapper = (Binding<NetworkServiceWrapper>) linker.requestBinding("com.callavik.whoo.network.NetworkServiceWrapper", PeriodicCallsHelper.class,
        getClass().getClassLoader());
    this.friendsController = (Binding<FriendsController>) linker.requestBinding("com.callavik.whoo.controllers.FriendsController", PeriodicCallsHelper.class,
        getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only getBindings is filled because the helper takes everything through its constructor.
    getBindings.add(this.whooPreferenceStorage);
    getBindings.add(this.preferenceHelper);
    getBindings.add(this.networkServiceWrapper);
    getBindings.add(this.friendsController);
  }

  @Override
  public PeriodicCallsHelper get() {
    // The argument order follows the constructor: storage, preference helper, network wrapper,
    // friends controller.
    PeriodicCallsHelper result = new PeriodicCallsHelper(whooPreferenceStorage.get(), preferenceHelper.get(), networkServiceWrapper.get(), friendsController.get());
    return result;
  }

}
