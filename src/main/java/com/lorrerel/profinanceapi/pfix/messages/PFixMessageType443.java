package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 443, named by its code: no caller reads a field of it.
 */
public class PFixMessageType443 extends PFixAbstractMessage {
}
