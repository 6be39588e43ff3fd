/*
 * Callback that receives a connection's read or write failure as a Throwable.
 */
package com.lorrerel.profinanceapi.pfix.client;

public interface ExceptionListener {
    void onException(Throwable throwable);
}
