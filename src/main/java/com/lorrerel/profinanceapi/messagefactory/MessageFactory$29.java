/*
 * On each newInstance call, returns a new PammStatusMessage as a PFixAbstractMessage, so each
 * message the factory creates is its own object.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PammStatusMessage;

/**
 * Creates the message registered for code 85.
 */
public final class MessageFactory$29 implements MessageFactory.MessageCreator {
  MessageFactory$29() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PammStatusMessage();
  }
}
