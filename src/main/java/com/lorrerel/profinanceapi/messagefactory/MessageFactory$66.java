/*
 * Lets MessageFactory build a PFixMessageType463 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType463;

/**
 * Creates the message registered for code 463.
 */
public final class MessageFactory$66 implements MessageFactory.MessageCreator {
  MessageFactory$66() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType463();
  }
}
