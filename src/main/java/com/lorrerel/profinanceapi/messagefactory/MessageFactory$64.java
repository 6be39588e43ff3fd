/*
 * Lets MessageFactory build a PFixMessageType478 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType478;

/**
 * Creates the message registered for code 478.
 */
public final class MessageFactory$64 implements MessageFactory.MessageCreator {
  MessageFactory$64() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType478();
  }
}
