/*
 * Lets MessageFactory build a PFixMessageType471 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType471;

/**
 * Creates the message registered for code 471.
 */
public final class MessageFactory$61 implements MessageFactory.MessageCreator {
  MessageFactory$61() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType471();
  }
}
