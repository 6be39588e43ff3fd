package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 469, named by its code: no caller reads a field of it.
 */
public class PFixMessageType469 extends PFixAbstractMessage {
}
