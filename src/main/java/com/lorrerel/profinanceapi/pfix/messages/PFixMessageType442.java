package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 442, named by its code: no caller reads a field of it.
 */
public class PFixMessageType442 extends PFixAbstractMessage {
}
