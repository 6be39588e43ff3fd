package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 489, named by its code: no caller reads a field of it.
 */
public class PFixMessageType489 extends PFixAbstractMessage {
}
