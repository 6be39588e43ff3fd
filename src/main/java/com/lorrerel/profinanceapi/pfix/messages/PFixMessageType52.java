package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 52, named by its code: no caller reads a field of it.
 */
public class PFixMessageType52 extends PFixAbstractMessage {
}
