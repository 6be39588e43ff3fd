/*
 * Lets MessageFactory build a PFixPropertyMessage on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixPropertyMessage;

/**
 * Creates the message registered for code 51.
 */
public final class MessageFactory$89 implements MessageFactory.MessageCreator {
  MessageFactory$89() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixPropertyMessage();
  }
}
