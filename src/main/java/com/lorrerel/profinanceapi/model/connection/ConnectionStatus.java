package com.lorrerel.profinanceapi.model.connection;

/** State of the server connection as the app sees it. */
public enum ConnectionStatus {
    FINISH,
    INCORRECT_SERVER_VERSION,
    CONNECT_ERROR,
    CONNECTION_CANCELED,
    CONNECTION_LOST,
    CONNECTION_LOST_SSL,
    PASSWORD_CHANGE_FORCE,
    CONNECTION_FINISHED,
    END_OF_RECONNECT
}
