package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 463, named by its code: no caller reads a field of it.
 */
public class PFixMessageType463 extends PFixAbstractMessage {
}
