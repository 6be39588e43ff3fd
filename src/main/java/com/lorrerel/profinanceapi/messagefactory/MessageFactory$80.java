/*
 * Lets MessageFactory build a PFixMessageType485 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType485;

/**
 * Creates the message registered for code 485.
 */
public final class MessageFactory$80 implements MessageFactory.MessageCreator {
  MessageFactory$80() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType485();
  }
}
