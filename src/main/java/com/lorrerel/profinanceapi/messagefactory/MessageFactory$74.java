/*
 * Lets MessageFactory build a PFixMessageType480 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType480;

/**
 * Creates the message registered for code 480.
 */
public final class MessageFactory$74 implements MessageFactory.MessageCreator {
  MessageFactory$74() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType480();
  }
}
