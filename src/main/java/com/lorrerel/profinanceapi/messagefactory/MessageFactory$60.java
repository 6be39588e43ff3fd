/*
 * Lets MessageFactory build a PFixMessageType470 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType470;

/**
 * Creates the message registered for code 470.
 */
public final class MessageFactory$60 implements MessageFactory.MessageCreator {
  MessageFactory$60() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType470();
  }
}
