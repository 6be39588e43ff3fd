/*
 * Lets MessageFactory build a PFixMessageType130 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType130;

/**
 * Creates the message registered for code 130.
 */
public final class MessageFactory$90 implements MessageFactory.MessageCreator {
  MessageFactory$90() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType130();
  }
}
