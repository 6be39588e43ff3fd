package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 483, named by its code: no caller reads a field of it.
 */
public class PFixMessageType483 extends PFixAbstractMessage {
}
