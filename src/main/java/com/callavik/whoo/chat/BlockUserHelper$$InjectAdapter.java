/*
 * Dagger 1 binding that constructs BlockUserHelper from five injected collaborators. attach asks
 * the linker for the event bus, both controllers, the message factory and the resource helper by
 * their class-name keys. getDependencies lists all five as constructor dependencies, so the linker
 * resolves them first. get then resolves each binding and calls the constructor. The binding is
 * non-singleton, so each request yields a new helper.
 */
package com.callavik.whoo.chat;

import com.callavik.whoo.controllers.ChatEntryController;
import com.callavik.whoo.controllers.ConversationsController;
import com.callavik.whoo.event.EventBus;
import com.callavik.whoo.utils.ResourceUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code BlockUserHelper}'s constructor.
 */
public final class BlockUserHelper$$InjectAdapter extends Binding<BlockUserHelper>
        implements Provider<BlockUserHelper> {
    /**
     * Only attach fills these fields, and each one matches one constructor parameter.
     */
    private Binding<EventBus> eventBus;
    private Binding<ChatEntryController> chatEntryController;
    private Binding<ConversationsController> conversationsController;
    private Binding<ChatMessageFactory> chatMessageFactory;
    private Binding<ResourceUtils> resourceUtils;

    public BlockUserHelper$$InjectAdapter() {
        super("com.callavik.whoo.chat.BlockUserHelper", "members/com.callavik.whoo.chat.BlockUserHelper", false, BlockUserHelper.class);
    }
    
    @Override
    public void attach(Linker linker) {
        // Keys are plain fully qualified class names with no qualifier, so any binding for those
        // types satisfies them.
        eventBus = (Binding<EventBus>) linker.requestBinding("com.callavik.whoo.event.EventBus", BlockUserHelper.class, getClass().getClassLoader());
        chatEntryController = (Binding<ChatEntryController>) linker.requestBinding("com.callavik.whoo.controllers.ChatEntryController", BlockUserHelper.class, getClass().getClassLoader());
        conversationsController = (Binding<ConversationsController>) linker.requestBinding("com.callavik.whoo.controllers.ConversationsController", BlockUserHelper.class, getClass().getClassLoader());
        chatMessageFactory = (Binding<ChatMessageFactory>) linker.requestBinding("com.callavik.whoo.chat.ChatMessageFactory", BlockUserHelper.class, getClass().getClassLoader());
        resourceUtils = (Binding<ResourceUtils>) linker.requestBinding("com.callavik.whoo.utils.ResourceUtils", BlockUserHelper.class, getClass().getClassLoader());
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Nothing is added to injectMembersBindings because the helper needs no field injection.
        getBindings.add(eventBus);
        getBindings.add(chatEntryController);
        getBindings.add(conversationsController);
        getBindings.add(chatMessageFactory);
        getBindings.add(resourceUtils);
    }
    
    @Override
    public BlockUserHelper get() {
        // Arguments follow the constructor's parameter order, which differs from the field order:
        // the chat entry controller comes before the conversations controller.
        BlockUserHelper result = new BlockUserHelper(eventBus.get(), chatEntryController.get(), conversationsController.get(), chatMessageFactory.get(), resourceUtils.get());
        return result;
    }
    
}
