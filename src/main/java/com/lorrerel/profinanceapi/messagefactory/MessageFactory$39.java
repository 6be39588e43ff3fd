/*
 * Returns a new CrossRatePlanMessage, as PFixAbstractMessage, from each newInstance call, so no
 * two messages the factory creates share an instance.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.CrossRatePlanMessage;

/**
 * Creates the message registered for code 84.
 */
public final class MessageFactory$39 implements MessageFactory.MessageCreator {
  MessageFactory$39() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new CrossRatePlanMessage();
  }
}
