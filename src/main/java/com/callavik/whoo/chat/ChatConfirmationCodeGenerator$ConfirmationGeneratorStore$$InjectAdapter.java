/*
 * Dagger 1 binding that builds the preference-backed ConfirmationGeneratorStore and then fills any
 * injectable members declared on its superclass BasePreferenceStorage. get first calls the
 * constructor with the ForApplication Context, then injectMembers delegates to the superclass's
 * members binding. The linker uses the same injectMembers path when it injects an instance built
 * elsewhere.
 */
package com.callavik.whoo.chat;

import android.content.Context;

import com.callavik.whoo.chat.ChatConfirmationCodeGenerator.ConfirmationGeneratorStore;
import com.callavik.whoo.storage.BasePreferenceStorage;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code ChatConfirmationCodeGenerator$ConfirmationGeneratorStore}'s constructor.
 */
public final class ChatConfirmationCodeGenerator$ConfirmationGeneratorStore$$InjectAdapter extends Binding<ConfirmationGeneratorStore>
        implements Provider<ConfirmationGeneratorStore>, MembersInjector<ConfirmationGeneratorStore> {
    private Binding<Context> context;
    /**
     * Named supertype because it injects members of BasePreferenceStorage, not of the store
     * itself.
     */
    private Binding<BasePreferenceStorage> supertype;

    public ChatConfirmationCodeGenerator$ConfirmationGeneratorStore$$InjectAdapter() {
        super("com.callavik.whoo.chat.ChatConfirmationCodeGenerator$ConfirmationGeneratorStore", "members/com.callavik.whoo.chat.ChatConfirmationCodeGenerator$ConfirmationGeneratorStore", false, ConfirmationGeneratorStore.class);
    }
    
    @Override
    public void attach(Linker linker) {
        context = (Binding<Context>) linker.requestBinding("@com.callavik.whoo.dagger.ForApplication()/android.content.Context", ConfirmationGeneratorStore.class, getClass().getClassLoader());
        // The "members/" key requests a members-injection binding. Under Dagger 1's Linker, the
        // extra false and true arguments mean the superclass need not declare injections and may
        // come from a library.
        supertype = (Binding<BasePreferenceStorage>) linker.requestBinding("members/com.callavik.whoo.storage.BasePreferenceStorage", ConfirmationGeneratorStore.class, getClass().getClassLoader(), false, true);
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(context);
        // Goes into injectMembersBindings rather than getBindings because it is needed only after
        // construction.
        injectMembersBindings.add(supertype);
    }
    
    @Override
    public ConfirmationGeneratorStore get() {
        ConfirmationGeneratorStore result = new ConfirmationGeneratorStore(context.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ConfirmationGeneratorStore object) {
        supertype.injectMembers(object);
    }

}
