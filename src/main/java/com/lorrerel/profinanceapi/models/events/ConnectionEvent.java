package com.lorrerel.profinanceapi.models.events;

import com.lorrerel.profinanceapi.enums.EConnectionsError;

/**
 * Posted on the event bus when the connection changes; errors come with CONNECTION_LOST. The server's answer to a trading
 * password change is a FINISH with its result, success or refusal; the connection's own events have none.
 */
public final class ConnectionEvent {
    private final ConnectionEventType type;
    private final EConnectionsError error;
    private final Result result;

    public ConnectionEvent(ConnectionEventType type) {
        this(type, null);
    }

    public ConnectionEvent(ConnectionEventType type, EConnectionsError error) {
        this.type = type;
        this.error = error;
        this.result = Result.NONE;
    }

    public ConnectionEvent(boolean tradingPasswordChanged) {
        this.type = ConnectionEventType.FINISH;
        this.error = null;
        this.result = tradingPasswordChanged ? Result.SUCCESS : Result.REFUSED;
    }

    public final ConnectionEventType getType() {
        return this.type;
    }

    public final EConnectionsError getError() {
        return this.error;
    }

    public final Result getResult() {
        return this.result;
    }

    public enum Result {
        NONE, SUCCESS, REFUSED;

        public boolean isSuccess() {
            return this == SUCCESS;
        }
    }
}
