package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 471, named by its code: no caller reads a field of it.
 */
public class PFixMessageType471 extends PFixAbstractMessage {
}
