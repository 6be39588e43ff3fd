package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 130, named by its code: no caller reads a field of it.
 */
public class PFixMessageType130 extends PFixAbstractMessage {
}
