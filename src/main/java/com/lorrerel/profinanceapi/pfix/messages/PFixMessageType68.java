package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 68, named by its code: no caller reads a field of it.
 */
public class PFixMessageType68 extends PFixAbstractMessage {
}
