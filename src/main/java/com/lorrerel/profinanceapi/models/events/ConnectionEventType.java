/*
 * The kinds of connection change a ConnectionEvent reports.
 */
package com.lorrerel.profinanceapi.models.events;

public enum ConnectionEventType {
    FINISH,
    RECONNECT,
    CONNECTION_LOST,
    CONNECTION_LOST_SSL,
    END_OF_RECONNECT
}
