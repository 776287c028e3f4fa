/*
 * Builds SendReportHelper instances for the Dagger 1 object graph. attach requests bindings for
 * the network wrapper, the event bus, resource utils and an activity-qualified Context.
 * getDependencies reports them, and get passes their values to the constructor. attach must come
 * first, since get reads the binding fields it sets.
 */
package com.callavik.whoo.network.helpers;

import android.content.Context;

import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.network.NetworkServiceWrapper;
import com.callavik.whoo.utils.ResourceUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SendReportHelper$$InjectAdapter extends Binding<SendReportHelper>
    implements Provider<SendReportHelper> {
  private Binding<NetworkServiceWrapper> networkServiceWrapper;
  private Binding<EventBus> eventBus;
  private Binding<ResourceUtils> resourceUtils;
  private Binding<Context> context;

  /**
   * The false flag marks this binding as uncached, so each get builds a new helper.
   */
  public SendReportHelper$$InjectAdapter() {
    super("com.callavik.whoo.network.helpers.SendReportHelper", "members/com.callavik.whoo.network.helpers.SendReportHelper", false,
        SendReportHelper.class);
  }

  @Override
  public void attach(Linker linker) {
    this.networkServiceWrapper = (Binding<NetworkServiceWrapper>) linker.requestBinding("com.callavik.whoo.network.NetworkServiceWrapper", SendReportHelper.class,
        getClass().getClassLoader());
    this.eventBus = (Binding<EventBus>) linker.requestBinding("com.callavik.whoo.event.EventBus", SendReportHelper.class,
        getClass().getClassLoader());
    this.resourceUtils = (Binding<ResourceUtils>) linker.requestBinding("com.callavik.whoo.utils.ResourceUtils", SendReportHelper.class,
        getClass().getClassLoader());
    // The key carries the ForActivity qualifier, so only a Context bound under that qualifier
    // satisfies it; an unqualified Context binding would not.
    this.context = (Binding<Context>) linker.requestBinding("@com.callavik.whoo.dagger.ForActivity()/android.content.Context", SendReportHelper.class,
        getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(this.networkServiceWrapper);
    getBindings.add(this.eventBus);
    getBindings.add(this.resourceUtils);
    getBindings.add(this.context);
  }

  @Override
  public SendReportHelper get() {
    // The argument order matches the constructor: network wrapper, event bus, resource utils,
    // context.
    SendReportHelper result = new SendReportHelper(networkServiceWrapper.get(), eventBus.get(), resourceUtils.get(), context.get());
    return result;
  }

}
