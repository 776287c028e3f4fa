package com.callavik.whoo.fragment;

import com.callavik.whoo.fragment.base.WhooFragment;
import com.callavik.whoo.utils.ResourceUtils;
import com.callavik.whoo.utils.Urls;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding holds a reference to the providers and members injector of a requested object,
 * supporting injection and virtual method resolution.
 */
public final class TermsAndPrivacyFragment$$InjectAdapter extends Binding<TermsAndPrivacyFragment> implements Provider<TermsAndPrivacyFragment>, MembersInjector<TermsAndPrivacyFragment> {
  private Binding<Urls> urls;
  private Binding<ResourceUtils> resourceUtils;
  private Binding<WhooFragment> supertype;

  public TermsAndPrivacyFragment$$InjectAdapter() {
    // Registers one key to provide the fragment and one "members/" key to inject an existing
    // instance. A renamed or moved class needs both strings changed to match.
    super("com.callavik.whoo.fragment.TermsAndPrivacyFragment", "members/com.callavik.whoo.fragment.TermsAndPrivacyFragment", false, TermsAndPrivacyFragment.class);
  }

  /**
   * Used internally to link bindings/providers together.
   */
  @Override public void attach(Linker linker) {
    // Dependencies are looked up by fully qualified class name, so this string must track the
    // class's package and name.
    urls = (Binding<Urls>) linker.requestBinding("com.callavik.whoo.utils.Urls", TermsAndPrivacyFragment.class, getClass().getClassLoader());
    resourceUtils = (Binding<ResourceUtils>) linker.requestBinding("com.callavik.whoo.utils.ResourceUtils", TermsAndPrivacyFragment.class, getClass().getClassLoader());
    // Uses the members key for WhooFragment, so the superclass's own injected fields are filled
    // too.
    supertype = (Binding<WhooFragment>) linker.requestBinding("members/com.callavik.whoo.fragment.base.WhooFragment", TermsAndPrivacyFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally retrieve dependencies when only using members injection
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into injectMembersBindings because the fragment has a no-argument
    // constructor; getBindings stays empty.
    injectMembersBindings.add(urls);
    injectMembersBindings.add(resourceUtils);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of {@code com.callavik.whoo.fragment.TermsAndPrivacyFragment}.
   */
  @Override public TermsAndPrivacyFragment get() {
    TermsAndPrivacyFragment result = new TermsAndPrivacyFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * as well as any supertype fields.
   */
  @Override public void injectMembers(TermsAndPrivacyFragment object) {
    // Own fields are set first, then the superclass's fields through supertype.
    object.urls = urls.get();
    object.resourceUtils = resourceUtils.get();
    supertype.injectMembers(object);
  }
}
