/*
 * Lets MessageFactory build a PFixMessageType490 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType490;

/**
 * Creates the message registered for code 490.
 */
public final class MessageFactory$83 implements MessageFactory.MessageCreator {
  MessageFactory$83() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType490();
  }
}
