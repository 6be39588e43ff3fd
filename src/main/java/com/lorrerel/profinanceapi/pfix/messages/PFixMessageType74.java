package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 74, named by its code: no caller reads a field of it.
 */
public class PFixMessageType74 extends PFixAbstractMessage {
}
