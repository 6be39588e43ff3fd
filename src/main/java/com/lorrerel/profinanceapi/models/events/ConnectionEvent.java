package com.lorrerel.profinanceapi.models.events;

import com.lorrerel.profinanceapi.enums.EConnectionsError;

/** Posted on the event bus when the connection changes; errors come with CONNECTION_LOST. */
public final class ConnectionEvent {
    private final ConnectionEventType type;
    private final EConnectionsError error;

    public ConnectionEvent(ConnectionEventType type) {
        this(type, null);
    }

    public ConnectionEvent(ConnectionEventType type, EConnectionsError error) {
        this.type = type;
        this.error = error;
    }

    public final ConnectionEventType getType() {
        return this.type;
    }

    public final EConnectionsError getError() {
        return this.error;
    }
}
