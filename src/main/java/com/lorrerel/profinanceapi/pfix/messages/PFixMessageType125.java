package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 125, named by its code: no caller reads a field of it.
 */
public class PFixMessageType125 extends PFixAbstractMessage {
}
