package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 478, named by its code: no caller reads a field of it.
 */
public class PFixMessageType478 extends PFixAbstractMessage {
}
