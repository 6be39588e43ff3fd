/*
 * Lets MessageFactory build a PFixProductMessage on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixProductMessage;

/**
 * Creates the message registered for code 121.
 */
public final class MessageFactory$46 implements MessageFactory.MessageCreator {
  MessageFactory$46() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixProductMessage();
  }
}
