package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 128, named by its code: no caller reads a field of it.
 */
public class PFixMessageType128 extends PFixAbstractMessage {
}
