/*
 * Lets MessageFactory build a PFixProductDocument on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixProductDocument;

/**
 * Creates the message registered for code 123.
 */
public final class MessageFactory$59 implements MessageFactory.MessageCreator {
  MessageFactory$59() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixProductDocument();
  }
}
