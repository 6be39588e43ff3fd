/*
 * Lets MessageFactory build a PFixMessageType469 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType469;

/**
 * Creates the message registered for code 469.
 */
public final class MessageFactory$69 implements MessageFactory.MessageCreator {
  MessageFactory$69() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType469();
  }
}
