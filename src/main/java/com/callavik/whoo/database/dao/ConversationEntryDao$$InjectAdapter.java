/*
 * Lets the dependency injector build ConversationEntryDao. The attach method resolves the
 * RuntimeExceptionDao<ConversationEntry, String> binding, getDependencies reports it as a
 * constructor dependency, and get passes its instance to the constructor. The singleton flag
 * passed to super is false, so each get yields a new ConversationEntryDao.
 */
package com.callavik.whoo.database.dao;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.callavik.whoo.model.conversation.ConversationEntry;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing com.callavik.whoo.database.dao.ConversationEntryDao's constructor.<br/>
 * Note: This class was code-generated.
 */
public final class ConversationEntryDao$$InjectAdapter extends Binding<ConversationEntryDao> implements Provider<ConversationEntryDao> {
    private Binding<RuntimeExceptionDao<ConversationEntry, String>> conversationsRuntimeExceptionDao;

    public ConversationEntryDao$$InjectAdapter() {
        super("com.callavik.whoo.database.dao.ConversationEntryDao", "members/com.callavik.whoo.database.dao.ConversationEntryDao", false, ConversationEntryDao.class);
    }

    @Override
    public void attach(Linker linker) {
        conversationsRuntimeExceptionDao = (Binding<RuntimeExceptionDao<ConversationEntry, String>>)(Binding<?>) linker.requestBinding("com.j256.ormlite.dao.RuntimeExceptionDao<com.callavik.whoo.model.conversation.ConversationEntry, java.lang.String>", ConversationEntryDao.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Listed under getBindings because the value is needed to construct the object, not to
        // inject its fields.
        getBindings.add(conversationsRuntimeExceptionDao);
    }

    @Override
    public ConversationEntryDao get() {
        ConversationEntryDao result = new ConversationEntryDao(conversationsRuntimeExceptionDao.get());
        return result;
    }

}
