package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 129, named by its code: no caller reads a field of it.
 */
public class PFixMessageType129 extends PFixAbstractMessage {
}
