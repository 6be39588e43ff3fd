/*
 * Lets MessageFactory build a PFixMessageType129 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType129;

/**
 * Creates the message registered for code 129.
 */
public final class MessageFactory$88 implements MessageFactory.MessageCreator {
  MessageFactory$88() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType129();
  }
}
