/*
 * Lets MessageFactory build a PFixMessageType442 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType442;

/**
 * Creates the message registered for code 442.
 */
public final class MessageFactory$42 implements MessageFactory.MessageCreator {
  MessageFactory$42() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType442();
  }
}
