/*
 * Lets MessageFactory build a PFixMessageType464 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType464;

/**
 * Creates the message registered for code 464.
 */
public final class MessageFactory$68 implements MessageFactory.MessageCreator {
  MessageFactory$68() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType464();
  }
}
