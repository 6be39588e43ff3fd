package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 467, named by its code: no caller reads a field of it.
 */
public class PFixMessageType467 extends PFixAbstractMessage {
}
