/*
 * Exposes only the connection state of the injected XMPP controller, so callers can check whether
 * XMPP is connected without holding the controller itself.
 */
package com.callavik.whoo.utils;

import com.callavik.whoo.controllers.XMPPConnectionController;

import javax.inject.Inject;

public final class XmppConnectionChecker {
    private final XMPPConnectionController xmppConnectionController;

    @Inject
    public XmppConnectionChecker(final XMPPConnectionController xmppConnectionController) {
        this.xmppConnectionController = xmppConnectionController;
    }

    public boolean isXmppConnected() {
        return xmppConnectionController.isConnected();
    }
}
