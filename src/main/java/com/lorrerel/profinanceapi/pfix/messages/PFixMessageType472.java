package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 472, named by its code: no caller reads a field of it.
 */
public class PFixMessageType472 extends PFixAbstractMessage {
}
