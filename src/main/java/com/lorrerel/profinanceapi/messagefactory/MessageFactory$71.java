/*
 * Lets MessageFactory build a PFixMessageType467 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType467;

/**
 * Creates the message registered for code 467.
 */
public final class MessageFactory$71 implements MessageFactory.MessageCreator {
  MessageFactory$71() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType467();
  }
}
