/*
 * Lets MessageFactory build a PFixMessageType481 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType481;

/**
 * Creates the message registered for code 481.
 */
public final class MessageFactory$75 implements MessageFactory.MessageCreator {
  MessageFactory$75() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType481();
  }
}
