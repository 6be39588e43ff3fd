package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 486, named by its code: no caller reads a field of it.
 */
public class PFixMessageType486 extends PFixAbstractMessage {
}
