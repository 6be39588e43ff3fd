/*
 * Lets MessageFactory build a PFixMessageType468 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType468;

/**
 * Creates the message registered for code 468.
 */
public final class MessageFactory$72 implements MessageFactory.MessageCreator {
  MessageFactory$72() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType468();
  }
}
