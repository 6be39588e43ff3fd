/*
 * Lets MessageFactory build a CommissionPlanBean on demand, returning a new one typed as
 * PFixAbstractMessage on each call.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;

/**
 * Creates the message registered for code 409.
 */
public final class MessageFactory$91 implements MessageFactory.MessageCreator {
  MessageFactory$91() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new CommissionPlanBean();
  }
}
