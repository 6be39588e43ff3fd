/*
 * Each newInstance call builds a new PFixAccountOperationMessage and returns it to the factory
 * typed as the PFixAbstractMessage base class.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixAccountOperationMessage;

/**
 * Creates the message registered for code 420.
 */
public final class MessageFactory$33 implements MessageFactory.MessageCreator {
  MessageFactory$33() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixAccountOperationMessage();
  }
}
