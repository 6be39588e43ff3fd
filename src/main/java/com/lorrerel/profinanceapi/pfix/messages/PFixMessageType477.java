package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 477, named by its code: no caller reads a field of it.
 */
public class PFixMessageType477 extends PFixAbstractMessage {
}
