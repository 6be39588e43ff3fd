/*
 * Lets MessageFactory build a PFixMessageType489 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType489;

/**
 * Creates the message registered for code 489.
 */
public final class MessageFactory$82 implements MessageFactory.MessageCreator {
  MessageFactory$82() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType489();
  }
}
