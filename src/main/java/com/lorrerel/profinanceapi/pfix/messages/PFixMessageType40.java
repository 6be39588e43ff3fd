package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 40, named by its code: no caller reads a field of it.
 */
public class PFixMessageType40 extends PFixAbstractMessage {
}
