package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 69, named by its code: no caller reads a field of it.
 */
public class PFixMessageType69 extends PFixAbstractMessage {
}
