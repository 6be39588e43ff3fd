package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 438, named by its code: no caller reads a field of it.
 */
public class PFixMessageType438 extends PFixAbstractMessage {
}
