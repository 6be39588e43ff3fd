package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 124, named by its code: no caller reads a field of it.
 */
public class PFixMessageType124 extends PFixAbstractMessage {
}
