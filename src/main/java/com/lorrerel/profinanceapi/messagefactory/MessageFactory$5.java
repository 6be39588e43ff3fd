/*
 * Lets MessageFactory build a Quote3Message on demand: each newInstance call returns a new object
 * typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.Quote3Message;

/**
 * Creates the message registered for code 56.
 */
public final class MessageFactory$5 implements MessageFactory.MessageCreator {
  MessageFactory$5() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new Quote3Message();
  }
}
