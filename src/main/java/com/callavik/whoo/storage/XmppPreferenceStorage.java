/*
 * Keeps chat server connection settings in the xmpp_preferences file: username, password, server
 * address, port and domain. Each is read back with a null or 0 default when absent.
 */
package com.callavik.whoo.storage;

import android.content.Context;

import com.callavik.whoo.dagger.ForApplication;

import javax.inject.Inject;

public final class XmppPreferenceStorage extends BasePreferenceStorage {

    private static final String XMPP_PREFERENCES = "xmpp_preferences";

    private static final String KEY_XMPP_USERNAME = "xmpp_username";
    private static final String KEY_XMPP_PASSWORD = "xmpp_password";
    private static final String KEY_XMPP_PORT = "xmpp_server_port";
    private static final String KEY_XMPP_SERVER = "xmpp_server_address";
    private static final String KEY_XMPP_DOMAIN = "xmpp_domain";

    private static final String TAG = "whoo_" + XmppPreferenceStorage.class.getName();

    @Inject
    public XmppPreferenceStorage(@ForApplication Context context) {
        super(context);
    }

    /**
     * Final, so subclasses cannot redirect these keys to another file; the base constructor calls
     * it during construction.
     */
    @Override
    protected final String getPreferenceFileName() {
        return XMPP_PREFERENCES;
    }

    public void setXmppUsername(String xmppUsername) {
        // Each setter replaces the previous value, and passing null removes the key, so its getter
        // returns the default again.
        getEditor().putString(KEY_XMPP_USERNAME, xmppUsername).apply();
    }

    public String getXmppUsername() {
        // Null until a username is stored; the password, server and domain getters behave the same
        // way.
        return getSharedPreferences().getString(KEY_XMPP_USERNAME, null);
    }

    public void setXmppPassword(String xmppPassword) {
        getEditor().putString(KEY_XMPP_PASSWORD, xmppPassword).apply();
    }

    public String getXmppPassword() {
        return getSharedPreferences().getString(KEY_XMPP_PASSWORD, null);
    }

    public void setXmppPortNumber(int serverPort) {
        getEditor().putInt(KEY_XMPP_PORT, serverPort).apply();
    }

    public int getXmppPortNumber() {
        // Returns 0 when no port was stored.
        return getSharedPreferences().getInt(KEY_XMPP_PORT, 0);
    }

    public void setXmppServer(String serverAddress) {
        getEditor().putString(KEY_XMPP_SERVER, serverAddress).apply();
    }

    public String getXmppServer() {
        return getSharedPreferences().getString(KEY_XMPP_SERVER, null);
    }

    public void setXmppDomain(String domain){
        getEditor().putString(KEY_XMPP_DOMAIN, domain).apply();
    }

    public String getXmppDomain(){
        return getSharedPreferences().getString(KEY_XMPP_DOMAIN, null);
    }
}
