package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Message of code 439, named by its code: no caller reads a field of it.
 */
public class PFixMessageType439 extends PFixAbstractMessage {
}
