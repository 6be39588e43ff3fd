package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 485, named by its code: no caller reads a field of it.
 */
public class PFixMessageType485 extends PFixAbstractMessage {
}
