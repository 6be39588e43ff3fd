/*
 * Lets MessageFactory build a PFixMessageType2 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType2;

/**
 * Creates the message registered for code 2.
 */
public final class MessageFactory$63 implements MessageFactory.MessageCreator {
  MessageFactory$63() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType2();
  }
}
