/*
 * Lets MessageFactory build a PFixMessageType483 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType483;

/**
 * Creates the message registered for code 483.
 */
public final class MessageFactory$77 implements MessageFactory.MessageCreator {
  MessageFactory$77() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType483();
  }
}
