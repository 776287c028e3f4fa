/*
 * Dagger binding for ChooseDisguiseActivity that builds the activity and fills its injected
 * fields. attach() must run first: it resolves bindings for the controller, the Picasso loader,
 * the URL helper and the BusActivity members, and get() or injectMembers() later read from those
 * bindings. getDependencies() reports all four as members-injection needs. Injection sets this
 * class's fields and then hands the same object to the superclass binding.
 */
package com.callavik.whoo.activity;

import com.squareup.picasso.Picasso;
import com.callavik.whoo.activity.base.BusActivity;
import com.callavik.whoo.controllers.ConversationsController;
import com.callavik.whoo.utils.Urls;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Inject}-annotated constructors, fields and methods.
 */
public final class ChooseDisguiseActivity$$InjectAdapter extends Binding<ChooseDisguiseActivity> implements Provider<ChooseDisguiseActivity>, MembersInjector<ChooseDisguiseActivity> {
  private Binding<ConversationsController> conversationsController;
  private Binding<Picasso> picasso;
  private Binding<Urls> urls;
  private Binding<BusActivity> supertype;

  public ChooseDisguiseActivity$$InjectAdapter() {
    // The first string is the provide key and the second is the members-injection key. false marks
    // the binding as not a singleton, so each get() builds a new activity.
    super("com.callavik.whoo.activity.ChooseDisguiseActivity", "members/com.callavik.whoo.activity.ChooseDisguiseActivity", false, ChooseDisguiseActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    conversationsController = (Binding<ConversationsController>) linker.requestBinding("com.callavik.whoo.controllers.ConversationsController", ChooseDisguiseActivity.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ChooseDisguiseActivity.class, getClass().getClassLoader());
    urls = (Binding<Urls>) linker.requestBinding("com.callavik.whoo.utils.Urls", ChooseDisguiseActivity.class, getClass().getClassLoader());
    // The supertype is requested by its "members/" key, so only the superclass's field injection
    // is linked, not a way to construct a BusActivity.
    supertype = (Binding<BusActivity>) linker.requestBinding("members/com.callavik.whoo.activity.base.BusActivity", ChooseDisguiseActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(conversationsController);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(urls);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ChooseDisguiseActivity get() {
    // The instance is built with the no-argument constructor and then goes through the same field
    // injection used for framework-created activities.
    ChooseDisguiseActivity result = new ChooseDisguiseActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChooseDisguiseActivity object) {
    object.conversationsController = conversationsController.get();
    object.picasso = picasso.get();
    object.urls = urls.get();
    // Superclass fields are injected after this class's own fields, on the same object.
    supertype.injectMembers(object);
  }
}
