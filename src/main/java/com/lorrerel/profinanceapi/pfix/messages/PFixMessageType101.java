package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 101, named by its code: no caller reads a field of it.
 */
public class PFixMessageType101 extends PFixAbstractMessage {
}
