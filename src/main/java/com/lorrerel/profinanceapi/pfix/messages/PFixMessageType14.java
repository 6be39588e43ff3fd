package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 14, named by its code: no caller reads a field of it.
 */
public class PFixMessageType14 extends PFixAbstractMessage {
}
