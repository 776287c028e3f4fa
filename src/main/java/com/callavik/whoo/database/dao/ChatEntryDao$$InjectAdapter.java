/*
 * Supplies ChatEntryDao instances to the dependency injector by building each one around the
 * RuntimeExceptionDao<ChatEntry, String> binding it resolves. The linker must call attach before
 * get, because get reads the field that attach fills.
 */
package com.callavik.whoo.database.dao;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.callavik.whoo.model.conversation.ChatEntry;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing com.callavik.whoo.database.dao.ChatEntryDao's constructor.<br/>
 * Note: This class was code-generated.
 */
public final class ChatEntryDao$$InjectAdapter extends Binding<ChatEntryDao> implements Provider<ChatEntryDao> {
    /**
     * Holds the resolved dependency binding; it stays null until attach runs.
     */
    private Binding<RuntimeExceptionDao<ChatEntry, String>> chatEntryRuntimeExceptionDao;

    public ChatEntryDao$$InjectAdapter() {
        super("com.callavik.whoo.database.dao.ChatEntryDao", "members/com.callavik.whoo.database.dao.ChatEntryDao", false, ChatEntryDao.class);
    }

    @Override
    public void attach(Linker linker) {
        chatEntryRuntimeExceptionDao = (Binding<RuntimeExceptionDao<ChatEntry, String>>)(Binding<?>) linker.requestBinding("com.j256.ormlite.dao.RuntimeExceptionDao<com.callavik.whoo.model.conversation.ChatEntry, java.lang.String>", ChatEntryDao.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(chatEntryRuntimeExceptionDao);
    }

    @Override
    public ChatEntryDao get() {
        // Each call constructs a new ChatEntryDao and passes it the current instance from the
        // dependency binding.
        ChatEntryDao result = new ChatEntryDao(chatEntryRuntimeExceptionDao.get());
        return result;
    }

}
