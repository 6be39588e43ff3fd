/*
 * Lets MessageFactory build a PFixMessageType128 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType128;

/**
 * Creates the message registered for code 128.
 */
public final class MessageFactory$87 implements MessageFactory.MessageCreator {
  MessageFactory$87() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType128();
  }
}
