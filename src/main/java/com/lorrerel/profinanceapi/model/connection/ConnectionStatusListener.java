/*
 * Callback that receives a ConnectionStatus value whenever its implementer is notified.
 */
package com.lorrerel.profinanceapi.model.connection;

public interface ConnectionStatusListener {
    void onStatusChanged(ConnectionStatus status);
}
