/*
 * Supplies ReportIssuesFragment instances to Dagger and fills their injected fields. attach looks
 * up, through the Linker, the SendReportHelper binding and the members-only binding of
 * BusFragment. getDependencies reports both as members-injection dependencies. injectMembers reads
 * both bindings, so attach must run before get or injectMembers. get builds the fragment with its
 * no-argument constructor and then injects it.
 */
package com.callavik.whoo.fragment;

import com.callavik.whoo.fragment.base.BusFragment;
import com.callavik.whoo.network.helpers.SendReportHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding type that injects the members of ReportIssuesFragment.  Injected members include:
 * <ul>
 * <li>injected constructors in order,
 * <li>injected fields in alphabetical order, then
 * <li>injected methods in alphabetical order,
 * <li>the injected members of any superclass.
 * </ul>
 */
public final class ReportIssuesFragment$$InjectAdapter extends Binding<ReportIssuesFragment> implements Provider<ReportIssuesFragment>, MembersInjector<ReportIssuesFragment> {
  private Binding<SendReportHelper> sendReportHelper;
  private Binding<BusFragment> supertype;

  public ReportIssuesFragment$$InjectAdapter() {
    // Arguments are the key for providing the type, the key for member injection, false for not a
    // singleton, and the class named in error messages.
    super("com.callavik.whoo.fragment.ReportIssuesFragment", "members/com.callavik.whoo.fragment.ReportIssuesFragment", false, ReportIssuesFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    sendReportHelper = (Binding<SendReportHelper>) linker.requestBinding("com.callavik.whoo.network.helpers.SendReportHelper", ReportIssuesFragment.class, getClass().getClassLoader());
    // The "members/" key asks only for BusFragment's member injection, not for a way to construct
    // one. The trailing false lets BusFragment have no injected members of its own.
    supertype = (Binding<BusFragment>) linker.requestBinding("members/com.callavik.whoo.fragment.base.BusFragment", ReportIssuesFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sendReportHelper);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ReportIssuesFragment get() {
    ReportIssuesFragment result = new ReportIssuesFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ReportIssuesFragment object) {
    object.sendReportHelper = sendReportHelper.get();
    // The subclass field is set first, then BusFragment's members are injected into the same
    // object.
    supertype.injectMembers(object);
  }

}
