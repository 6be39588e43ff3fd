/*
 * Lets MessageFactory build a PFixMessageType127 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType127;

/**
 * Creates the message registered for code 127.
 */
public final class MessageFactory$86 implements MessageFactory.MessageCreator {
  MessageFactory$86() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType127();
  }
}
