/*
 * Lets MessageFactory build a RouteMessage on demand: each newInstance call returns a new object
 * typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.RouteMessage;

/**
 * Creates the message registered for code 49.
 */
public final class MessageFactory$67 implements MessageFactory.MessageCreator {
  MessageFactory$67() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new RouteMessage();
  }
}
