package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 470, named by its code: no caller reads a field of it.
 */
public class PFixMessageType470 extends PFixAbstractMessage {
}
