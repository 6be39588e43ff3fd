/*
 * Lets MessageFactory build a PFixMessageType1 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType1;

/**
 * Creates the message registered for code 1.
 */
public final class MessageFactory$62 implements MessageFactory.MessageCreator {
  MessageFactory$62() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType1();
  }
}
