/*
 * Wraps an ORMLite runtime DAO to store, look up, update and delete chat entries, mostly by
 * discussion id, message id or delivery confirmation code. Every public method is synchronized on
 * the instance, so a read-then-update sequence such as setMessageStatus can't interleave with
 * another call on the same object. Query map keys name table columns, and a map with several keys
 * matches only rows where all of them are equal.
 */
package com.callavik.whoo.database.dao;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.table.TableUtils;
import com.callavik.whoo.model.conversation.ChatEntry;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ChatEntryDao {
    private static final String TAG = "whoo_" + ChatEntryDao.class.getName();

    private final RuntimeExceptionDao<ChatEntry, String> dao;

    @Inject
    public ChatEntryDao(RuntimeExceptionDao<ChatEntry, String> chatEntryRuntimeExceptionDao) {
        dao = chatEntryRuntimeExceptionDao;
    }

    public synchronized List<ChatEntry> getAllChatEntries() {
        return dao.queryForAll();
    }

    /**
     * Returns true when at least one stored entry has both the given discussion id and the given
     * XMPP message id.
     */
    public synchronized boolean doesChatEntryExist(String discussionID, String xmppMessageID) {
        Map<String, Object> queryParameters = new HashMap<String, Object>();
        queryParameters.put("discussionid", discussionID);
        queryParameters.put("xmpp_message_id", xmppMessageID);

        List<ChatEntry> entries = dao.queryForFieldValues(queryParameters);
        return entries.size() > 0;
    }

    public synchronized void saveChatEntry(ChatEntry chatEntry) {
        dao.create(chatEntry);
    }

    public synchronized void updateChatEntry(ChatEntry chatEntry) {
        dao.update(chatEntry);
    }

    public synchronized List<ChatEntry> getMessagesFromConversation(String discussionID) {
        return dao.queryForEq("discussionid", discussionID);
    }

    /**
     * A null discussionId widens the lookup to the confirmation code alone. Changes are written
     * only when exactly one row matches, so zero or several matches leave the table untouched.
     * When newConfirmationId is given it replaces the stored code, so a later call to the
     * two-argument overload must pass the new code to find this entry.
     */
    public synchronized void setMessageStatus(String discussionId, String confirmationId,
                                              String newConfirmationId,
                                              ChatEntry.Status status) {
        Map<String, Object> queryMap = new HashMap<String, Object>();
        if (discussionId != null) {
            queryMap.put("discussionid", discussionId);
        }
        queryMap.put("deliveryconfirmationcode", confirmationId);

        List<ChatEntry> result = dao.queryForFieldValues(queryMap);

        if (result.size() == 1) {

            ChatEntry chatEntry = result.get(0);
            chatEntry.setDeliveryStatus(status);
            if (newConfirmationId != null) {
                chatEntry.setDeliveryConfirmationCode(newConfirmationId);
            }

            dao.update(chatEntry);
        }
    }

    public synchronized void setMessageStatus(String newMessageId, ChatEntry.Status status) {
        Map<String, Object> queryMap = new HashMap<String, Object>();
        queryMap.put("deliveryconfirmationcode", newMessageId);

        List<ChatEntry> result = dao.queryForFieldValues(queryMap);

        if (result.size() == 1) {

            ChatEntry chatEntry = result.get(0);
            chatEntry.setDeliveryStatus(status);

            dao.update(chatEntry);
        }
    }

    public synchronized void deleteMessagesFromDiscussion(String discussionID) {
        DeleteBuilder<ChatEntry, String> deleteBuilder = dao.deleteBuilder();
        // SQL failures while building or running the delete are rethrown as unchecked exceptions.
        try {
            deleteBuilder.where().eq("discussionid", discussionID);
            dao.delete(deleteBuilder.prepare());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public synchronized void deleteAllMessages() {
        try {
            // Empties the whole chat entry table in one statement.
            TableUtils.clearTable(dao.getConnectionSource(), ChatEntry.class);
        } catch (SQLException e) {
        }
    }
}
