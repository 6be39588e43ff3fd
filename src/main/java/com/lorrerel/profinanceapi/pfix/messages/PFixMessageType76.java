package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 76, named by its code: no caller reads a field of it.
 */
public class PFixMessageType76 extends PFixAbstractMessage {
}
