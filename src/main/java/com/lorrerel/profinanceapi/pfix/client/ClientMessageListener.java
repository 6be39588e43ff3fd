/*
 * Callback that receives each decoded incoming message together with the connection it arrived on.
 */
package com.lorrerel.profinanceapi.pfix.client;

import com.lorrerel.profinanceapi.messagefactory.Message;

public interface ClientMessageListener {
    void onMessage(Message message, PFixDataClientHandler handler);
}
