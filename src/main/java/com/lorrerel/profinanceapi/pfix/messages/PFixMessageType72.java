package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 72, named by its code: no caller reads a field of it.
 */
public class PFixMessageType72 extends PFixAbstractMessage {
}
