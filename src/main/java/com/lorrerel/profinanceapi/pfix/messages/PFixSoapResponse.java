package com.lorrerel.profinanceapi.pfix.messages;

import com.lorrerel.profinanceapi.messagefactory.Message;

/**
 * Reply of code 402 carrying the server's SOAP response text.
 */
public interface PFixSoapResponse extends Message {
    String responseText();
}
