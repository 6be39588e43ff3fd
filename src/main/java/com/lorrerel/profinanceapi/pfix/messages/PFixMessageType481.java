package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 481, named by its code: no caller reads a field of it.
 */
public class PFixMessageType481 extends PFixAbstractMessage {
}
