/*
 * Lets MessageFactory build a PFixMessageType486 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType486;

/**
 * Creates the message registered for code 486.
 */
public final class MessageFactory$81 implements MessageFactory.MessageCreator {
  MessageFactory$81() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType486();
  }
}
