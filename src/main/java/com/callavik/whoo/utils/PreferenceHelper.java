/*
 * Copies data between server responses, Facebook profile data and four preference stores, and
 * serves as a single entry point to them. storeFacebookUserData saves profile fields, and
 * populateWithFacebookData later reads them back into a registration request. The registration,
 * guesses and configuration responses are spread over the XMPP, app and configuration stores.
 * Guess update times are kept as epoch milliseconds whether the server sends seconds or a GMT
 * timestamp string. Nothing is cached here: every read and write goes straight to the stores.
 */
package com.callavik.whoo.utils;

import com.callavik.whoo.model.facebook.FriendUserData;
import com.callavik.whoo.network.requests.RegistrationRequestData;
import com.callavik.whoo.network.responses.ConfigurationResponse;
import com.callavik.whoo.network.responses.GetGuessesResponse;
import com.callavik.whoo.network.responses.RegistrationResponseData;
import com.callavik.whoo.storage.ConfigurationPreferenceStorage;
import com.callavik.whoo.storage.FacebookPreferenceStorage;
import com.callavik.whoo.storage.WhooPreferenceStorage;
import com.callavik.whoo.storage.XmppPreferenceStorage;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.inject.Inject;

public final class PreferenceHelper {
    private static final String TAG = "whoo_" + PreferenceHelper.class.getName();
    private final FacebookPreferenceStorage facebookPreferenceStorage;
    private final ConfigurationPreferenceStorage configurationPreferenceStorage;
    private final WhooPreferenceStorage whooPreferenceStorage;
    private final XmppPreferenceStorage xmppPreferenceStorage;
    /**
     * Parses the next-update timestamp of GetGuessesResponse; it is pinned to GMT so the parsed
     * instant does not shift with the device time zone.
     */
    private final DateFormat dateFormat;

    @Inject
    public PreferenceHelper(final FacebookPreferenceStorage facebookPreferenceStorage,
                            final ConfigurationPreferenceStorage configurationPreferenceStorage,
                            final WhooPreferenceStorage whooPreferenceStorage,
                            final XmppPreferenceStorage xmppPreferenceStorage) {
        this.facebookPreferenceStorage = facebookPreferenceStorage;
        this.configurationPreferenceStorage = configurationPreferenceStorage;
        this.whooPreferenceStorage = whooPreferenceStorage;
        this.xmppPreferenceStorage = xmppPreferenceStorage;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

    }

    /**
     * Clears only the app and XMPP stores. Facebook data and configuration values such as the API
     * version are left in place, so populateWithFacebookData can still read the stored profile
     * afterwards.
     */
    public void clearAllStoredValues() {
        whooPreferenceStorage.clearAllStoredValues();
        xmppPreferenceStorage.clearAllStoredValues();
    }

    public String getApiVersion() {
        return configurationPreferenceStorage.getApiVersion();
    }

    /**
     * Must run before populateWithFacebookData, which reads these values back; the middle name is
     * stored here but is not copied into the registration body.
     */
    public void storeFacebookUserData(final FriendUserData facebookUserData, final String fbAuthToken) {
        facebookPreferenceStorage.setFacebookAuthToken(fbAuthToken);
        facebookPreferenceStorage.setFacebookID(facebookUserData.getSocialID());
        facebookPreferenceStorage.setFacebookUsername(facebookUserData.getUsername());
        facebookPreferenceStorage.setUserEmail(facebookUserData.getEmail());
        facebookPreferenceStorage.setUserFirstName(facebookUserData.getFirstName());
        facebookPreferenceStorage.setUserMiddleName(facebookUserData.getMiddleName());
        facebookPreferenceStorage.setUserLastName(facebookUserData.getLastName());
    }

    /**
     * Overwrites six fields of the given body in place and returns nothing.
     */
    public void populateWithFacebookData(final RegistrationRequestData.RegistrationDataBody registrationDataBody) {
        registrationDataBody.email = facebookPreferenceStorage.getUserEmail();
        registrationDataBody.firstName = facebookPreferenceStorage.getUserFirstName();
        registrationDataBody.lastName = facebookPreferenceStorage.getUserLastName();
        registrationDataBody.id = facebookPreferenceStorage.getFacebookID();
        registrationDataBody.facebookAuthToken = facebookPreferenceStorage.getFacebookAuthToken();
        registrationDataBody.facebookUsername = facebookPreferenceStorage.getFacebookUsername();
    }

    /**
     * Reads the xmpp and guesses blocks without null checks, so both must be present. nextUpdate
     * arrives in seconds and is multiplied by 1000L so the store holds milliseconds, e.g.
     * 1400000000 becomes 1400000000000; the L suffix makes the product long arithmetic.
     */
    public void storeRegistrationData(final RegistrationResponseData data) {
        final RegistrationResponseData.Xmpp xmpp = data.xmpp;
        xmppPreferenceStorage.setXmppDomain(xmpp.domain);
        xmppPreferenceStorage.setXmppPassword(xmpp.password);
        xmppPreferenceStorage.setXmppPortNumber(xmpp.port);
        xmppPreferenceStorage.setXmppServer(xmpp.server);
        xmppPreferenceStorage.setXmppUsername(xmpp.user);
        final RegistrationResponseData.Guesses guesses = data.guesses;
        whooPreferenceStorage.setGuessesNextUpdate(guesses.nextUpdate * 1000L);
        whooPreferenceStorage.setGuessesRefreshTime(guesses.refresh);
        whooPreferenceStorage.setPaidGuesses(guesses.paid);
        whooPreferenceStorage.setFreeGuessesCount(guesses.free);
        whooPreferenceStorage.setTotalGuesses(guesses.total);
        whooPreferenceStorage.setWhooUID(data.uid);
        whooPreferenceStorage.setLoginTimestamp(data.login);
        whooPreferenceStorage.setAccountCreatedAtTimestamp(data.createdAt);
        whooPreferenceStorage.setWhooAuthToken(data.token);
        whooPreferenceStorage.setMaxInvites(data.maxInvites);
        whooPreferenceStorage.setWhooListUnlocked(data.filterFeature);
        whooPreferenceStorage.setTokenLiveInCacheTime(data.tokenLiveInCache);
    }

    /**
     * Stores the same guesses fields as storeRegistrationData, with the same
     * seconds-to-milliseconds conversion, for responses that carry only a guesses block.
     */
    public void storeGuessesData(final RegistrationResponseData.Guesses guesses) {
        whooPreferenceStorage.setGuessesNextUpdate(guesses.nextUpdate * 1000L);
        whooPreferenceStorage.setGuessesRefreshTime(guesses.refresh);
        whooPreferenceStorage.setTotalGuesses(guesses.total);
        whooPreferenceStorage.setPaidGuesses(guesses.paid);
        whooPreferenceStorage.setFreeGuessesCount(guesses.free);
    }

    /**
     * Handles a response whose next update is a GMT date string rather than seconds. Its try count
     * goes into the free-guesses slot, and paid guesses and refresh time are left unchanged.
     */
    public void storeGuessesData(final GetGuessesResponse response) {
        long nextUpdateTime;
        try {
            // A string that cannot be parsed throws ParseException, and the fallback records the
            // current time, so the next update counts as due now.
            final Date date = dateFormat.parse(response.getNextUpdate());
            nextUpdateTime = date.getTime();
        } catch (final ParseException e) {
            nextUpdateTime = System.currentTimeMillis();
        }
        whooPreferenceStorage.setFreeGuessesCount(response.getTries());
        whooPreferenceStorage.setTotalGuesses(response.getTotal());
        whooPreferenceStorage.setGuessesNextUpdate(nextUpdateTime);
    }

    /**
     * Reads status, guesses and refresh without null checks. Only the total and the refresh time
     * come from the guesses block here, and the stored version is what getApiVersion later
     * returns.
     */
    public void storeConfigurationResponseData(final ConfigurationResponse configurationResponse) {
        final ConfigurationResponse.Status status = configurationResponse.status;
        configurationPreferenceStorage.setStatusMessage(status.getMessage());
        configurationPreferenceStorage.setStatusCode(status.getCode());

        final ConfigurationResponse.Guesses guesses = configurationResponse.guesses;
        whooPreferenceStorage.setTotalGuesses(guesses.getTotal());
        whooPreferenceStorage.setGuessesRefreshTime(guesses.getRefresh());

        configurationPreferenceStorage.setJoinedFriendsUnlockFeatureCount(configurationResponse.joinedFriendsUnlockCount);

        final ConfigurationResponse.Refresh refresh = configurationResponse.refresh;
        configurationPreferenceStorage.setJoinedFriendsUpdateInterval(refresh.getJoinedFriendsUpdateInterval());

        configurationPreferenceStorage.setFriendsUpdateInterval(refresh.getFriendsUpdateInterval());

        configurationPreferenceStorage.setApiVersion(configurationResponse.version);
    }

}
