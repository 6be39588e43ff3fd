package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 127, named by its code: no caller reads a field of it.
 */
public class PFixMessageType127 extends PFixAbstractMessage {
}
