/*
 * Lets MessageFactory build a PFixMessageType124 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType124;

/**
 * Creates the message registered for code 124.
 */
public final class MessageFactory$76 implements MessageFactory.MessageCreator {
  MessageFactory$76() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType124();
  }
}
