/*
 * Supplies XmppConnectionChecker to the Dagger graph. attach requests the XMPPConnectionController
 * binding by its class-name key, and getDependencies lists it so the linker resolves it before
 * use. get builds a new checker around the controller instance. Calling get before attach would
 * throw, because the binding field is still null.
 */
package com.callavik.whoo.utils;

import com.callavik.whoo.controllers.XMPPConnectionController;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class XmppConnectionChecker$$InjectAdapter extends Binding<XmppConnectionChecker> implements Provider<XmppConnectionChecker> {
  private Binding<XMPPConnectionController> xmppConnectionController;

  public XmppConnectionChecker$$InjectAdapter() {
    super("com.callavik.whoo.utils.XmppConnectionChecker", "members/com.callavik.whoo.utils.XmppConnectionChecker", false, XmppConnectionChecker.class);
  }

  @Override
  public void attach(Linker linker) {
    xmppConnectionController = (Binding<XMPPConnectionController>) linker.requestBinding("com.callavik.whoo.controllers.XMPPConnectionController", XmppConnectionChecker.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(xmppConnectionController);
  }

  @Override
  public XmppConnectionChecker get() {
    XmppConnectionChecker result = new XmppConnectionChecker(xmppConnectionController.get());
    return result;
  }
}
