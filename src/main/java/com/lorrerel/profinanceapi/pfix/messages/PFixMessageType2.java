package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 2, named by its code: no caller reads a field of it.
 */
public class PFixMessageType2 extends PFixAbstractMessage {
}
