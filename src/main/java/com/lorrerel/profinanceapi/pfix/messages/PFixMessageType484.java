package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 484, named by its code: no caller reads a field of it.
 */
public class PFixMessageType484 extends PFixAbstractMessage {
}
