/*
 * Dagger 1 binding that builds ChatConfirmationCodeGenerator from its single
 * ConfirmationGeneratorStore dependency: attach looks the store up, getDependencies reports it,
 * and get passes it to the constructor.
 */
package com.callavik.whoo.chat;

import com.callavik.whoo.chat.ChatConfirmationCodeGenerator.ConfirmationGeneratorStore;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code ChatConfirmationCodeGenerator}'s constructor.
 */
public final class ChatConfirmationCodeGenerator$$InjectAdapter extends Binding<ChatConfirmationCodeGenerator>
        implements Provider<ChatConfirmationCodeGenerator> {
    private Binding<ConfirmationGeneratorStore> confirmationGeneratorStore;

    public ChatConfirmationCodeGenerator$$InjectAdapter() {
        // The true flag marks this binding as a singleton, matching the class's @Singleton
        // annotation, so one generator is shared per object graph.
        super("com.callavik.whoo.chat.ChatConfirmationCodeGenerator", "members/com.callavik.whoo.chat.ChatConfirmationCodeGenerator", true, ChatConfirmationCodeGenerator.class);
    }
    
    @Override
    public void attach(Linker linker) {
        // The nested class is keyed by its binary name, which contains '$'.
        confirmationGeneratorStore = (Binding<ConfirmationGeneratorStore>) linker.requestBinding("com.callavik.whoo.chat.ChatConfirmationCodeGenerator$ConfirmationGeneratorStore", ChatConfirmationCodeGenerator.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(confirmationGeneratorStore);
    }
    
    @Override
    public ChatConfirmationCodeGenerator get() {
        ChatConfirmationCodeGenerator result = new ChatConfirmationCodeGenerator(confirmationGeneratorStore.get());
        return result;
    }
    
}
