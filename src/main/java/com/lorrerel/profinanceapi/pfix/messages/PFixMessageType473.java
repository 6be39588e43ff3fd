package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 473, named by its code: no caller reads a field of it.
 */
public class PFixMessageType473 extends PFixAbstractMessage {
}
