package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 126, named by its code: no caller reads a field of it.
 */
public class PFixMessageType126 extends PFixAbstractMessage {
}
