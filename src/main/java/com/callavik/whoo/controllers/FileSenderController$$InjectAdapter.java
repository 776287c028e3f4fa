package com.callavik.whoo.controllers;

import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.network.NetworkServiceWrapper;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that creates FileSenderController with its injected dependencies.
 */
public final class FileSenderController$$InjectAdapter extends Binding<FileSenderController>
        implements Provider<FileSenderController> {
    private Binding<NetworkServiceWrapper> networkServiceWrapper;
    private Binding<EventBus> eventBus;

    public FileSenderController$$InjectAdapter() {
        // The first key is for providing instances and the second is for members injection. false
        // means not singleton, so each get() builds a new controller.
        super("com.callavik.whoo.controllers.FileSenderController", "members/com.callavik.whoo.controllers.FileSenderController", false, FileSenderController.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Get the bindings of the dependencies of this object.
        networkServiceWrapper = (Binding<NetworkServiceWrapper>) linker.requestBinding("com.callavik.whoo.network.NetworkServiceWrapper", FileSenderController.class, getClass().getClassLoader());
        // Each key must equal the fully qualified name of a constructor parameter type, or linking
        // cannot resolve it.
        eventBus = (Binding<EventBus>) linker.requestBinding("com.callavik.whoo.event.EventBus", FileSenderController.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Fill in the set of dependencies managed by this factory
        getBindings.add(networkServiceWrapper);
        // Every binding requested in attach is listed here so the graph can link and validate it
        // before get() runs.
        getBindings.add(eventBus);
    }

    /**
     * Used internally to inject dependencies.
     */
    @Override
    public FileSenderController get() {
        // Arguments must follow the constructor's parameter order.
        FileSenderController result = new FileSenderController(networkServiceWrapper.get(), eventBus.get());
        return result;
    }
}
