/*
 * Each newInstance call creates a new RiskPlanMessage and returns it through the
 * PFixAbstractMessage base type the factory works with.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.RiskPlanMessage;

/**
 * Creates the message registered for code 76.
 */
public final class MessageFactory$30 implements MessageFactory.MessageCreator {
  MessageFactory$30() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new RiskPlanMessage();
  }
}
