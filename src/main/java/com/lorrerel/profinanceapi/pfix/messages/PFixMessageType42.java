package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 42, named by its code: no caller reads a field of it.
 */
public class PFixMessageType42 extends PFixAbstractMessage {
}
