/*
 * Lets MessageFactory build a PFixMessageType125 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType125;

/**
 * Creates the message registered for code 125.
 */
public final class MessageFactory$84 implements MessageFactory.MessageCreator {
  MessageFactory$84() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType125();
  }
}
