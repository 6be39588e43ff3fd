package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 450, named by its code: no caller reads a field of it.
 */
public class PFixMessageType450 extends PFixAbstractMessage {
}
