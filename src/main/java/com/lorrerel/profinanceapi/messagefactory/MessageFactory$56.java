/*
 * Lets MessageFactory build a PFixMessageType47 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType47;

/**
 * Creates the message registered for code 47.
 */
public final class MessageFactory$56 implements MessageFactory.MessageCreator {
  MessageFactory$56() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType47();
  }
}
