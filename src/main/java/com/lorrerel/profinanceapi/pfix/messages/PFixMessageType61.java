package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 61, named by its code: no caller reads a field of it.
 */
public class PFixMessageType61 extends PFixAbstractMessage {
}
