/*
 * Lets MessageFactory build a PFixMessageType479 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType479;

/**
 * Creates the message registered for code 479.
 */
public final class MessageFactory$73 implements MessageFactory.MessageCreator {
  MessageFactory$73() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType479();
  }
}
