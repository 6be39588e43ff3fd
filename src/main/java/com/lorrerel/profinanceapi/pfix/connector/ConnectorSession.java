/*
 * Holds one PFixDataClientHandler fixed at construction; both getters return that same instance,
 * so callers may use either.
 */
package com.lorrerel.profinanceapi.pfix.connector;

import com.lorrerel.profinanceapi.pfix.client.PFixDataClientHandler;

/** One server connection of the session. */
public final class ConnectorSession {
    private final PFixDataClientHandler handler;

    public ConnectorSession(PFixDataClientHandler handler) {
        this.handler = handler;
    }

    public final PFixDataClientHandler getClientHandler() {
        return this.handler;
    }

    public final PFixDataClientHandler getHandler() {
        return this.handler;
    }
}
