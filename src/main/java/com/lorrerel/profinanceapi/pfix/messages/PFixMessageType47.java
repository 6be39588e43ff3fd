package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 47, named by its code: no caller reads a field of it.
 */
public class PFixMessageType47 extends PFixAbstractMessage {
}
