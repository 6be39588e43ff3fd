package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 65, named by its code: no caller reads a field of it.
 */
public class PFixMessageType65 extends PFixAbstractMessage {
}
