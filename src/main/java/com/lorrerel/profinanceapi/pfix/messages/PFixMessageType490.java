package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 490, named by its code: no caller reads a field of it.
 */
public class PFixMessageType490 extends PFixAbstractMessage {
}
