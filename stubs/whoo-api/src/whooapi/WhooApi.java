/*
 * Answers each app call from maps held in one WhooApi object. call reads the method name from "m"
 * and its arguments from "p"; register and configuration need no session, and every other method
 * first looks the caller up by AUTH_TOKEN, so an absent or unknown token fails with 401. register
 * keys users by their Facebook id and creates the Prosody account only for a new id. Each register
 * maps a fresh token to the user and leaves earlier tokens in place. Friends come from the
 * accounts file, and joined friends are the ones among them who have registered. A guest gets
 * three guesses per 24-hour window, which refreshGuesses refills only when a call finds the window
 * over; a wrong guess costs one, while a right guess or the host's reveal marks the discussion
 * revealed.
 */
package whooapi;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Part of the stand-in for the app's backend (see {@link WhooApiServer}): its state, kept in
 * memory, and the answer to each call of the app's NetworkService.
 */
final class WhooApi {

    /** A call that fails; the server answers it with this HTTP status. */
    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One account of stubs/facebook/accounts.json. */
    static final class Account {
        String id;
        String first_name;
        String last_name;
        String email;
        List<String> friends;
    }

    private static final class User {
        String fbId, uid, firstName, lastName, email, node, password, gcmToken;
        long createdAt, nextUpdate;
        int tries;
        byte[] avatar;

        String name() {
            return firstName + " " + lastName;
        }
    }

    private static final class Discussion {
        String id, nickname, avatar;
        User host, guest;
        boolean revealed;
    }

    static final String XMPP_HOST = "localhost";
    private static final int TOTAL_GUESSES = 3;
    private static final int GUESS_PERIOD_HOURS = 24;
    private static final int JOINED_FRIENDS_UNLOCK = 2;
    private static final int MAX_INVITES = 5;
    private static final String FRIENDS_VERSION = "whoo-api-1";

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, User> usersByFbId = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, Discussion> discussions = new HashMap<>();
    private final Map<String, byte[]> media = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final String unsecureBase;
    private final File prosodyConfig;
    private final int xmppPort;

    WhooApi(File accountsFile, File prosodyConfig, int xmppPort, String unsecureBase) throws IOException {
        JsonElement json = new JsonParser().parse(new String(Files.readAllBytes(accountsFile.toPath()), StandardCharsets.UTF_8));
        if (json.isJsonObject()) {
            json = json.getAsJsonObject().get("accounts");
        }
        for (Account account : new Gson().fromJson(json, Account[].class)) {
            accounts.put(account.id, account);
        }
        this.prosodyConfig = prosodyConfig;
        this.xmppPort = xmppPort;
        this.unsecureBase = unsecureBase;
    }

    /** A JSON call: POST /api/register/, /api/status/ or /api/, told apart by "m". */
    synchronized Object call(String authToken, JsonObject request) {
        String method = text(request, "m");
        JsonObject p = request.has("p") && request.get("p").isJsonObject() ? request.getAsJsonObject("p") : new JsonObject();
        if ("register".equals(method)) {
            return register(p);
        }
        if ("configuration".equals(method)) {
            return configuration();
        }
        User user = user(authToken);
        switch (method == null ? "" : method) {
            case "friends":
                List<Object> friends = friends(user);
                return map("cnt", friends.size(), "friends", friends);
            case "joined_friends":
                List<Object> members = new ArrayList<>();
                for (User joined : joinedFriends(user)) {
                    members.add(map("socialid", joined.fbId, "uid", joined.uid));
                }
                return map("cnt", members.size(), "members", members, "filter_feature", members.size() >= JOINED_FRIENDS_UNLOCK);
            case "refresh_friends":
                boolean known = FRIENDS_VERSION.equals(text(p, "version"));
                return map("add", known ? new ArrayList<>() : friends(user), "removed", new ArrayList<>(),
                        "version", FRIENDS_VERSION, "t", now());
            case "get_guesses":
                refreshGuesses(user);
                return map("tries", user.tries, "total", TOTAL_GUESSES, "next_update", gmt(user.nextUpdate),
                        "refresh", (float) GUESS_PERIOD_HOURS);
            case "create_discussion":
                return createDiscussion(user, p);
            case "whoois":
                return "reveal".equals(text(p, "action")) ? reveal(user, p) : guess(user, p);
            case "report":
                reports.add(p);
                return map("mail_title", "Report received", "mail_message", "Thank you, we will look into it.",
                        "updated", true, "mail_status", 1, "t", now());
            case "logout":
                usersByToken.remove(authToken);
                if (user.gcmToken != null && user.gcmToken.equals(text(p, "device"))) {
                    user.gcmToken = null;
                }
                return map("status", "ok", "remove_device_token", true, "remove_from_cache", true, "t", now());
            default:
                throw new Failure(400, "unknown call " + method);
        }
    }

    /** POST /api/upload/ with the parts "name" and "file". */
    synchronized Object upload(String authToken, Map<String, byte[]> parts) {
        User user = user(authToken);
        String name = part(parts, "name");
        byte[] file = parts.get("file");
        if (file == null) {
            throw new Failure(400, "no file");
        }
        int dot = name.lastIndexOf('.');
        String id = randomHex(12);
        String fileName = id + (dot >= 0 ? name.substring(dot).toLowerCase(Locale.US) : ".bin");
        media.put(fileName, file);
        return map("id", id, "url", unsecureBase + "media/" + fileName, "mimetype", mimeType(fileName), "uid", user.uid);
    }

    /** POST /api/avatar/ with the parts "id", "name" and "file": the caller's own picture. */
    synchronized Object uploadAvatar(String authToken, Map<String, byte[]> parts) {
        User user = user(authToken);
        if (!user.fbId.equals(part(parts, "id")) || parts.get("file") == null) {
            throw new Failure(403, "not the caller's avatar");
        }
        user.avatar = parts.get("file");
        return map("id", user.fbId, "url", avatarUrl(user), "mimetype", "image/jpeg", "uid", user.uid);
    }

    /** GET /api/avatar/?id=: the uploaded picture, or null when there is none. */
    synchronized byte[] avatar(String fbId) {
        User user = usersByFbId.get(fbId);
        return user == null ? null : user.avatar;
    }

    /** GET /media/name: an uploaded file, or null. */
    synchronized byte[] media(String fileName) {
        return media.get(fileName);
    }

    static String mimeType(String fileName) {
        String name = fileName.toLowerCase(Locale.US);
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (name.endsWith(".png")) {
            return "image/png";
        }
        return name.endsWith(".m4a") || name.endsWith(".mp4") ? "audio/mp4" : "application/octet-stream";
    }

    private Object register(JsonObject p) {
        JsonObject device = p.has("device") && p.get("device").isJsonObject() ? p.getAsJsonObject("device") : new JsonObject();
        String fbId = text(p, "id");
        for (String required : Arrays.asList(fbId, text(p, "fn"), text(p, "ln"), text(p, "email"), text(p, "token"), text(device, "token"))) {
            if (required == null || required.isEmpty()) {
                throw new Failure(400, "incomplete registration");
            }
        }
        User user = usersByFbId.get(fbId);
        if (user == null) {
            user = new User();
            user.fbId = fbId;
            user.uid = "w" + randomHex(10);
            user.node = "u" + randomHex(10);
            user.password = randomHex(16);
            user.createdAt = now();
            createXmppAccount(user.node, user.password);
            usersByFbId.put(fbId, user);
        }
        user.firstName = text(p, "fn");
        user.lastName = text(p, "ln");
        user.email = text(p, "email");
        user.gcmToken = text(device, "token");
        String token = randomHex(24);
        usersByToken.put(token, user);
        refreshGuesses(user);
        return map("xmpp", map("user", user.node, "password", user.password, "port", xmppPort, "server", XMPP_HOST, "domain", XMPP_HOST),
                "guesses", guesses(user), "uid", user.uid, "login", now(), "created_at", user.createdAt, "token", token,
                "max_invites", MAX_INVITES, "filter_feature", joinedFriends(user).size() >= JOINED_FRIENDS_UNLOCK, "ttl", 86400);
    }

    private Object configuration() {
        return map("status", map("message", "OK", "code", 200), "announcement", map("platform", "android", "message", ""),
                "guesses", map("total", TOTAL_GUESSES, "refresh", (float) GUESS_PERIOD_HOURS),
                "joined_friends_unlock", JOINED_FRIENDS_UNLOCK, "refresh", map("joined_friends", 10, "friends", 60),
                "version", "1.0", "t", now());
    }

    private Object createDiscussion(User host, JsonObject p) {
        String fid = text(p, "fid");
        User guest = usersByFbId.get(fid);
        if (guest == null || !friendIds(host).contains(fid)) {
            throw new Failure(404, "not a registered friend: " + fid);
        }
        Discussion discussion = new Discussion();
        discussion.id = randomHex(12);
        discussion.host = host;
        discussion.guest = guest;
        discussion.nickname = text(p, "nickname") == null ? "" : text(p, "nickname");
        discussion.avatar = text(p, "avatar") == null ? "" : text(p, "avatar");
        discussions.put(discussion.id, discussion);
        refreshGuesses(host);
        return map("uid", guest.uid, "did", discussion.id, "nickname", discussion.nickname, "avatar", discussion.avatar,
                "user", guest.node + "@" + XMPP_HOST, "is_registered", true, "max_invites", MAX_INVITES, "guesses", guesses(host));
    }

    private Object guess(User user, JsonObject p) {
        Discussion discussion = discussion(p);
        if (discussion.guest != user) {
            throw new Failure(403, "only the guest guesses");
        }
        refreshGuesses(user);
        if (user.tries <= 0) {
            throw new Failure(403, "no guesses left");
        }
        boolean discovered = discussion.host.fbId.equals(text(p, "uid"));
        if (discovered) {
            discussion.revealed = true;
        } else {
            user.tries--;
        }
        return map("discovered", discovered, "tries", user.tries,
                "nickname", discovered ? discussion.host.name() : null, "avatar", discovered ? avatarUrl(discussion.host) : null);
    }

    private Object reveal(User user, JsonObject p) {
        Discussion discussion = discussion(p);
        if (discussion.host != user || !user.fbId.equals(text(p, "uid"))) {
            throw new Failure(403, "only the host reveals");
        }
        discussion.revealed = true;
        refreshGuesses(user);
        return map("discovered", true, "tries", user.tries, "refresh", GUESS_PERIOD_HOURS, "paid", 0,
                "next_update", gmt(user.nextUpdate), "total", TOTAL_GUESSES, "nickname", user.name(), "avatar", avatarUrl(user));
    }

    private Discussion discussion(JsonObject p) {
        Discussion discussion = discussions.get(text(p, "id"));
        if (discussion == null) {
            throw new Failure(404, "no discussion " + text(p, "id"));
        }
        return discussion;
    }

    private User user(String authToken) {
        User user = authToken == null ? null : usersByToken.get(authToken);
        if (user == null) {
            throw new Failure(401, "unknown AUTH_TOKEN");
        }
        return user;
    }

    private List<String> friendIds(User user) {
        Account account = accounts.get(user.fbId);
        return account == null || account.friends == null ? new ArrayList<String>() : account.friends;
    }

    private List<Object> friends(User user) {
        List<Object> friends = new ArrayList<>();
        for (String id : friendIds(user)) {
            Account friend = accounts.get(id);
            if (friend != null) {
                friends.add(map("id", friend.id, "name", friend.first_name + " " + friend.last_name,
                        "first_name", friend.first_name, "last_name", friend.last_name));
            }
        }
        return friends;
    }

    private List<User> joinedFriends(User user) {
        List<User> joined = new ArrayList<>();
        for (String id : friendIds(user)) {
            if (usersByFbId.containsKey(id)) {
                joined.add(usersByFbId.get(id));
            }
        }
        return joined;
    }

    /** Gives back all guesses once the period that the last refresh started is over. */
    private void refreshGuesses(User user) {
        long now = now();
        if (now >= user.nextUpdate) {
            user.tries = TOTAL_GUESSES;
            user.nextUpdate = now + GUESS_PERIOD_HOURS * 3600L;
        }
    }

    private Map<String, Object> guesses(User user) {
        return map("next_update", user.nextUpdate, "total", TOTAL_GUESSES, "refresh", (float) GUESS_PERIOD_HOURS,
                "paid", 0, "free", user.tries);
    }

    private String avatarUrl(User user) {
        return unsecureBase + "api/avatar/?id=" + user.fbId + "&type=normal";
    }

    /** Creates the account on the local Prosody, through the same configuration stubs/prosody/start uses. */
    private void createXmppAccount(String node, String password) {
        try {
            Process process = new ProcessBuilder("prosodyctl", "--config", prosodyConfig.getAbsolutePath(),
                    "register", node, XMPP_HOST, password).redirectErrorStream(true).start();
            String output = new String(readAll(process), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new Failure(500, "prosodyctl register failed: " + output);
            }
        } catch (IOException | InterruptedException e) {
            throw new Failure(500, "prosodyctl register failed: " + e);
        }
    }

    private static byte[] readAll(Process process) throws IOException {
        return WhooApiServer.readAll(process.getInputStream());
    }

    private static String part(Map<String, byte[]> parts, String name) {
        byte[] value = parts.get(name);
        if (value == null) {
            throw new Failure(400, "no part " + name);
        }
        return new String(value, StandardCharsets.UTF_8);
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private static String gmt(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(seconds * 1000));
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private String randomHex(int length) {
        StringBuilder hex = new StringBuilder();
        while (hex.length() < length) {
            hex.append(Integer.toHexString(random.nextInt(16)));
        }
        return hex.toString();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
