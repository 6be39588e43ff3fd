/*
 * Lets MessageFactory build a PFixMessageType466 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType466;

/**
 * Creates the message registered for code 466.
 */
public final class MessageFactory$70 implements MessageFactory.MessageCreator {
  MessageFactory$70() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType466();
  }
}
