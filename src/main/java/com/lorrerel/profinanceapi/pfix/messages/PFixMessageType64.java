package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 64, named by its code: no caller reads a field of it.
 */
public class PFixMessageType64 extends PFixAbstractMessage {
}
