/*
 * Lets MessageFactory build a PFixMessageType126 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType126;

/**
 * Creates the message registered for code 126.
 */
public final class MessageFactory$85 implements MessageFactory.MessageCreator {
  MessageFactory$85() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType126();
  }
}
