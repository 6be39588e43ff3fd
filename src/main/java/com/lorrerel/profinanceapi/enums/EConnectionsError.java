package com.lorrerel.profinanceapi.enums;

/** Why a connection failed; some errors carry a value from the server's text. */
public enum EConnectionsError {
    ERROR_IN_SERVER_INFO,
    ERROR_CONNECTION_LOST,
    ERROR_TERMINAL_TYPE_ERROR,
    ERROR_USER_PASSWORD_NOT_VALID,
    ERROR_USER_PASSWORD_NOT_VALID_PLUS_ATTEMPT_VALUE,
    ERROR_USER_BLOCKED_BRUTE_FORCE,
    ERROR_VERIFICATION_PASSWORD_NOT_VALID,
    ERROR_SESSION_CLOSED_BY_SERVER,
    ERROR_CONNECTION_ABORT,
    ERROR_UNKNOWN;

    private String value;

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
