/*
 * Builds an OkHttpClient whose TLS trust comes from one X.509 certificate read from
 * R.raw.whoo_api_cert. The certificate goes into an empty key store, a trust manager factory is
 * built from that store, and a TLS context from the factory. If any step throws, the error is
 * logged and a plain client without that socket factory is returned.
 */
package com.callavik.whoo.utils;

import android.content.Context;
import android.util.Log;

import com.squareup.okhttp.OkHttpClient;
import com.callavik.whoo.R;
import com.callavik.whoo.dagger.ForApplication;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.inject.Inject;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Builds HTTP clients for the app's backend, whose certificate is self-signed and shipped with the
 * app as the raw resource whoo_api_cert.
 */
public class SecurityUtils {

    private static final String TAG = "whoo_" + SecurityUtils.class.getName();
    private static final String CERTIFICATE_RESOURCE_NAME = "whoo_api_cert";

    private final Context context;

    @Inject
    public SecurityUtils(@ForApplication Context context) {
        this.context = context;
    }

    /**
     * @return a client that trusts only the shipped certificate
     */
    public OkHttpClient getSelfCertifiedClient() {
        OkHttpClient client = new OkHttpClient();
        try {
            InputStream certificateStream = context.getResources().openRawResource(R.raw.whoo_api_cert);
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) creates an empty store. A KeyStore must be loaded before entries
            // can be set.
            keyStore.load(null, null);
            try {
                keyStore.setCertificateEntry(CERTIFICATE_RESOURCE_NAME,
                        CertificateFactory.getInstance("X.509").generateCertificate(certificateStream));
            } finally {
                // The stream is closed even when the certificate cannot be parsed.
                certificateStream.close();
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The trust managers see only the one entry, so the server's chain must lead to that
            // certificate.
            trustManagerFactory.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // The null key managers send no client certificate, and the null randomness source
            // makes the default one be used.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
            client.setSslSocketFactory(sslContext.getSocketFactory());
        } catch (GeneralSecurityException | IOException e) {
            // The default client then fails the TLS handshake with the backend, as a network error.
            Log.e(TAG, "Cannot load the backend certificate", e);
        }
        // Each call builds a new client and reads the resource again.
        return client;
    }
}
