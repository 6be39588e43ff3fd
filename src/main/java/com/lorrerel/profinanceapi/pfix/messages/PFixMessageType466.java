package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 466, named by its code: no caller reads a field of it.
 */
public class PFixMessageType466 extends PFixAbstractMessage {
}
