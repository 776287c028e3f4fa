/*
 * Stores friend records keyed by social id and tracks which of them are app members, using an
 * ORMLite runtime DAO with every method synchronized on the instance. Unlike the other DAOs here
 * it has no @Inject constructor, so whoever creates it must pass the DAO in.
 */
package com.callavik.whoo.database.dao;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.table.TableUtils;
import com.callavik.whoo.model.facebook.FriendData;
import com.callavik.whoo.network.responses.JoinedFriendsResponse;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendsDao {
    private final static String TAG = "whoo_" + FriendsDao.class.getName();

    private final RuntimeExceptionDao<FriendData, String> dao;

    public FriendsDao(RuntimeExceptionDao<FriendData, String> dao) {
        this.dao = dao;
    }

    public synchronized FriendData getFriend(String socialID) {
        return dao.queryForId(socialID);
    }

    public synchronized List<FriendData> getAllFriends() {
        Map<String, Object> queryMap = new HashMap<String, Object>();
        queryMap.put("is_member", true);
        return dao.queryForFieldValues(queryMap);
    }

    public synchronized void saveAll(List<FriendData> friendDatas) {
        for (FriendData data : friendDatas) {
            // Friends already stored under the same social id keep their saved data; only new ids
            // are inserted.
            dao.createIfNotExists(data);
        }
    }

    public synchronized void deleteAllFriends() {
        try {
            TableUtils.clearTable(dao.getConnectionSource(), FriendData.class);
        } catch (SQLException e) {
        }
    }

    public synchronized void updateFriendData(FriendData data) {
        dao.update(data);
    }

    /**
     * Marks stored non-member friends as members using the server-supplied uid and returns only
     * those changed. For example, input naming one unknown social id, one existing member and one
     * stored non-member yields a one-element list, and only that row is updated.
     */
    public synchronized List<FriendData> updateJoinedFriends(List<JoinedFriendsResponse.JoinedFriend> joinedFriends) {
        List<FriendData> newlyJoinedFriends = new ArrayList<FriendData>();
        for (JoinedFriendsResponse.JoinedFriend joinedFriend : joinedFriends) {
            FriendData facebookFriend = dao.queryForId(joinedFriend.getSocialid());
            if (facebookFriend != null && !facebookFriend.isMember()) {
                facebookFriend.setUid(joinedFriend.getUid());
                facebookFriend.setIsMember(true);
                dao.update(facebookFriend);
                newlyJoinedFriends.add(facebookFriend);
            }
        }

        return newlyJoinedFriends;
    }
}
