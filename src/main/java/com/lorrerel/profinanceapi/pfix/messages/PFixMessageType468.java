package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 468, named by its code: no caller reads a field of it.
 */
public class PFixMessageType468 extends PFixAbstractMessage {
}
