package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 440, named by its code: no caller reads a field of it.
 */
public class PFixMessageType440 extends PFixAbstractMessage {
}
