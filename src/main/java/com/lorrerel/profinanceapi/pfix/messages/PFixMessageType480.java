package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 480, named by its code: no caller reads a field of it.
 */
public class PFixMessageType480 extends PFixAbstractMessage {
}
