/*
 * Lets MessageFactory build a PFixMessageType451 on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType451;

/**
 * Creates the message registered for code 451.
 */
public final class MessageFactory$47 implements MessageFactory.MessageCreator {
  MessageFactory$47() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType451();
  }
}
