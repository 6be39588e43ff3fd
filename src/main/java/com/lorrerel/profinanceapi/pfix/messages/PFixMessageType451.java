package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 451, named by its code: no caller reads a field of it.
 */
public class PFixMessageType451 extends PFixAbstractMessage {
}
