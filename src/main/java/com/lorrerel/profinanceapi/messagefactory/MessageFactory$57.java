/*
 * Lets MessageFactory build a PFixMessageType101 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType101;

/**
 * Creates the message registered for code 101.
 */
public final class MessageFactory$57 implements MessageFactory.MessageCreator {
  MessageFactory$57() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType101();
  }
}
