package com.lorrerel.profinanceapi.messagefactory;

/**
 * A message received from or sent to the trading server, known by its message code.
 */
public interface Message {
    int getCode();
}
