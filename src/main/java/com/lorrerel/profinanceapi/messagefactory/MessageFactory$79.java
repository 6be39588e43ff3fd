/*
 * Lets MessageFactory build a PFixMessageType484 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType484;

/**
 * Creates the message registered for code 484.
 */
public final class MessageFactory$79 implements MessageFactory.MessageCreator {
  MessageFactory$79() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType484();
  }
}
