/*
 * Persists and queries conversation rows through an ORMLite runtime DAO, with each method
 * synchronized on the instance. Lookups either go by the discussion id, which is used as the row
 * id, or match several column values at once and return only rows where all of them are equal.
 */
package com.callavik.whoo.database.dao;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.table.TableUtils;
import com.callavik.whoo.model.conversation.ConversationEntry;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ConversationEntryDao {
    private final static String TAG = "whoo_" + ConversationEntryDao.class.getName();

    private final RuntimeExceptionDao<ConversationEntry, String> dao;

    @Inject
    public ConversationEntryDao(RuntimeExceptionDao<ConversationEntry, String> conversationsRuntimeExceptionDao) {
        dao = conversationsRuntimeExceptionDao;
    }

    public synchronized void createConversation(ConversationEntry entry) {
        // If a row with this entry's id already exists, it is kept as is and nothing is written.
        dao.createIfNotExists(entry);
    }

    public synchronized void updateConversationEntry(ConversationEntry entry) {
        dao.update(entry);
    }

    public synchronized List<ConversationEntry> getAllConversations() {
        Map<String, Object> queryParameters = new HashMap<String, Object>();
        // Conversations whose isconversationvisible column is false are left out of this list.
        queryParameters.put("isconversationvisible", true);
        return dao.queryForFieldValues(queryParameters);
    }

    public synchronized List<ConversationEntry> getBlockedConversations() {
        Map<String, Object> queryParameters = new HashMap<String, Object>();
        queryParameters.put("isblocked", true);
        queryParameters.put("ishost", false);
        return dao.queryForFieldValues(queryParameters);
    }

    public synchronized ConversationEntry getConversationByDiscussionID(String discussionID) {
        return dao.queryForId(discussionID);
    }

    public synchronized ConversationEntry getAnonymousChatIfExists(String uid) {
        Map<String, Object> queryParameters = new HashMap<String, Object>();
        queryParameters.put("ischatanonymous", true);
        queryParameters.put("frienduid", uid);

        List<ConversationEntry> resultList = dao.queryForFieldValues(queryParameters);
        // When several anonymous chats share the uid, only the first returned row is given; when
        // there are none, the result is null.
        return resultList.size() > 0 ? resultList.get(0) : null;
    }

    public synchronized void deleteConversation(ConversationEntry conversationEntry) {
        dao.delete(conversationEntry);
    }

    public synchronized void deleteAllConversations() {
        try {
            // Empties the conversation table in a single statement, unlike deleteConversation,
            // which removes one row by its id.
            TableUtils.clearTable(dao.getConnectionSource(), ConversationEntry.class);
        } catch (SQLException e) {
        }
    }

}
