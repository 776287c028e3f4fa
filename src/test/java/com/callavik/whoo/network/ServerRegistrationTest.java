/*
 * Registers accounts over HTTPS and logs in with the XMPP credentials the server returns.
 * register, post and logIn are public static so that other tests reuse them. register builds the
 * request, post sends it through a trust store holding only the certificate the app ships, and
 * logIn opens a Smack TCP connection. The test also checks that registering the same social ID
 * twice gives back the same account.
 */
package com.callavik.whoo.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.callavik.whoo.network.requests.RegistrationRequestData;
import com.callavik.whoo.network.responses.RegistrationResponseData;
import com.callavik.whoo.utils.UrlsImpl;
import com.google.gson.Gson;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import whooapi.WhooApiServer;

/**
 * Registration against the stand-in backend (stubs/whoo-api), as the app sends it: its own
 * RegistrationRequestData serialised by Gson, POSTed to UrlsImpl's secure base over HTTPS that
 * trusts only the certificate the app ships; the answered XMPP credentials must log in to Prosody
 * the way XMPPConnectionController connects.
 */
public class ServerRegistrationTest {

    /**
     * Every varying field comes from the arguments: the push token and auth token get fbId
     * appended, and the email comes from the lowercased first name. Calls with different IDs
     * therefore produce distinct requests that still pass validateSelf.
     */
    public static RegistrationResponseData register(String fbId, String firstName, String lastName) throws Exception {
        // The server is started before the first request so that the HTTPS endpoint exists.
        WhooApiServer.ensureStarted();
        RegistrationRequestData request = new RegistrationRequestData();
        request.innerBody.device.deviceType = "android";
        request.innerBody.device.gcmPushToken = "gcm-" + fbId;
        request.innerBody.id = fbId;
        request.innerBody.firstName = firstName;
        request.innerBody.lastName = lastName;
        request.innerBody.email = firstName.toLowerCase() + "@example.org";
        request.innerBody.facebookAuthToken = "fb-token-" + fbId;

        // A null auth token means the registration call sends no AUTH_TOKEN header.
        return post("api/register/", null, request, RegistrationResponseData.class);
    }

    /**
     * POSTs a request of the app, serialised by Gson, to the given path of UrlsImpl's secure base
     * as NetworkService does (the user's AUTH_TOKEN unless null), over HTTPS that trusts only the
     * certificate the app ships; answers the 200 body parsed into the given class.
     */
    public static <T> T post(String path, String authToken, Object request, Class<T> answer) throws Exception {
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty key store. The connection below then trusts only the
        // one certificate added here, not the platform's default authorities.
        trusted.load(null, null);
        // The path is relative to the working directory, so the test has to run from the module
        // root.
        try (InputStream cert = new FileInputStream("src/main/res/raw/whoo_api_cert.crt")) {
            trusted.setCertificateEntry("whoo-api", CertificateFactory.getInstance("X.509").generateCertificate(cert));
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext ssl = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered; null randomness uses the
        // default source.
        ssl.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection post = (HttpsURLConnection) new URL(new UrlsImpl().getSecureBaseApiUrl() + path).openConnection();
        post.setSSLSocketFactory(ssl.getSocketFactory());
        // Enabling output makes HttpsURLConnection send a POST instead of a GET.
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        if (authToken != null) {
            post.setRequestProperty("AUTH_TOKEN", authToken);
        }
        try (OutputStream body = post.getOutputStream()) {
            body.write(new Gson().toJson(request).getBytes(StandardCharsets.UTF_8));
        }
        // Any other status fails the test here, before the body is read.
        assertEquals(200, post.getResponseCode());
        return new Gson().fromJson(new InputStreamReader(post.getInputStream(), StandardCharsets.UTF_8), answer);
    }

    public static XMPPTCPConnection logIn(RegistrationResponseData.Xmpp xmpp) throws Exception {
        // The configuration uses only the server and port. The user and password are used only for
        // the login below.
        XMPPTCPConnection connection = new XMPPTCPConnection(new ConnectionConfiguration(xmpp.server, xmpp.port));
        connection.connect();
        connection.login(xmpp.user, xmpp.password);
        return connection;
    }

    @Test
    public void registrationAnswersXmppCredentialsThatLogInToProsody() throws Exception {
        RegistrationResponseData registration = register("100001", "Ann", "Lee");

        assertEquals("localhost", registration.xmpp.server);
        assertNotNull(registration.token);
        // A new registration must come with a positive number of free guesses.
        assertTrue(registration.guesses.free > 0);
        XMPPTCPConnection connection = logIn(registration.xmpp);
        assertTrue(connection.isAuthenticated());
        connection.disconnect();

        // Registering the same social ID again must give the same XMPP user and uid, so repeated
        // registration does not create a second account.
        RegistrationResponseData again = register("100001", "Ann", "Lee");
        assertEquals(registration.xmpp.user, again.xmpp.user);
        assertEquals(registration.uid, again.uid);
    }
}
