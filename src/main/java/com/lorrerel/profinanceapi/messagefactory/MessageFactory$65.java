/*
 * Lets MessageFactory build a PFixMessageType477 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType477;

/**
 * Creates the message registered for code 477.
 */
public final class MessageFactory$65 implements MessageFactory.MessageCreator {
  MessageFactory$65() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType477();
  }
}
