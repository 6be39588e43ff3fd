package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 464, named by its code: no caller reads a field of it.
 */
public class PFixMessageType464 extends PFixAbstractMessage {
}
