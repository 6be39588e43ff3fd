/*
 * Supplies a new RuleMessage, typed as PFixAbstractMessage, on every newInstance call, so the
 * factory never hands out the same rule message twice.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.RuleMessage;

/**
 * Creates the message registered for code 87.
 */
public final class MessageFactory$31 implements MessageFactory.MessageCreator {
  MessageFactory$31() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new RuleMessage();
  }
}
