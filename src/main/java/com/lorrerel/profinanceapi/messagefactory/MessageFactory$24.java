/*
 * Gives the factory a new PositionMessage, typed as PFixAbstractMessage, on each newInstance call,
 * so no two incoming messages share an object.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PositionMessage;

/**
 * Creates the message registered for code 75.
 */
public final class MessageFactory$24 implements MessageFactory.MessageCreator {
  MessageFactory$24() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PositionMessage();
  }
}
