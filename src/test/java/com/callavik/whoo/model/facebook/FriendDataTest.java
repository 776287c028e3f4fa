/*
 * Follows friend data from a server JSON answer, parsed by Gson, into FriendsDao. Friends saved
 * from the friend list are not members until a joined-members report attaches a uid to their
 * social ID. updateJoinedFriends returns only the friends who were newly joined by that call.
 */
package com.callavik.whoo.model.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.callavik.whoo.database.WhooDatabaseHelper;
import com.callavik.whoo.database.dao.FriendsDao;
import com.callavik.whoo.network.responses.FetchFriendsResponse;
import com.callavik.whoo.network.responses.JoinedFriendsResponse;
import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FriendDataTest {

    /**
     * The second friend has no full-name field but has a middle name, so its display name is
     * expected to join the first, middle and last names with spaces.
     */
    private static final String FRIENDS_JSON = "{\"cnt\":2,\"friends\":["
            + "{\"id\":\"10\",\"name\":\"Ann Lee\",\"first_name\":\"Ann\",\"last_name\":\"Lee\"},"
            + "{\"id\":\"20\",\"first_name\":\"Bob\",\"middle_name\":\"J\",\"last_name\":\"Ray\"}]}";

    @Test
    public void friendsFromTheServerBecomeMembersWhenTheyJoin() {
        Gson gson = new Gson();
        FriendsDao dao = new FriendsDao(new WhooDatabaseHelper(RuntimeEnvironment.getApplication())
                .getRuntimeExceptionDao(FriendData.class));
        dao.saveAll(gson.fromJson(FRIENDS_JSON, FetchFriendsResponse.class).getFacebookFriends());
        // getAllFriends lists only members, so friends that are saved but have not joined give an
        // empty list.
        assertTrue(dao.getAllFriends().isEmpty());

        JoinedFriendsResponse joined = gson.fromJson(
                "{\"cnt\":1,\"members\":[{\"socialid\":\"20\",\"uid\":\"u20\"}]}", JoinedFriendsResponse.class);
        // The report matches social ID "20" and gives it the uid "u20". One friend turns into a
        // member.
        List<FriendData> newlyJoined = dao.updateJoinedFriends(joined.getJoinedFriends());
        assertEquals(1, newlyJoined.size());
        // a second report of the same member is not news
        assertTrue(dao.updateJoinedFriends(joined.getJoinedFriends()).isEmpty());

        List<FriendData> members = dao.getAllFriends();
        assertEquals(1, members.size());
        assertEquals("u20", members.get(0).getUid());
        assertEquals("Bob J Ray", members.get(0).getDisplayName());
        // getFriend looks up by social ID and still finds a friend who never joined. That friend's
        // display name comes from the full-name field.
        assertEquals("Ann Lee", dao.getFriend("10").getDisplayName());
    }
}
