package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 1, named by its code: no caller reads a field of it.
 */
public class PFixMessageType1 extends PFixAbstractMessage {
}
