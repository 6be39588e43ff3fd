package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 13, named by its code: no caller reads a field of it.
 */
public class PFixMessageType13 extends PFixAbstractMessage {
}
