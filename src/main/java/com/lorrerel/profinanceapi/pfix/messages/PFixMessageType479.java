package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 479, named by its code: no caller reads a field of it.
 */
public class PFixMessageType479 extends PFixAbstractMessage {
}
