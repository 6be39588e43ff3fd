/*
 * Lets MessageFactory build a PFixMessageType450 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType450;

/**
 * Creates the message registered for code 450.
 */
public final class MessageFactory$48 implements MessageFactory.MessageCreator {
  MessageFactory$48() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType450();
  }
}
