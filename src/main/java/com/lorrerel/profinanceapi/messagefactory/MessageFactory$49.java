/*
 * Lets MessageFactory build a PortfolioInvestorMessage on demand: each newInstance call returns a
 * new object typed as PFixAbstractMessage; only package code constructs it.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PortfolioInvestorMessage;

/**
 * Creates the message registered for code 96.
 */
public final class MessageFactory$49 implements MessageFactory.MessageCreator {
  MessageFactory$49() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PortfolioInvestorMessage();
  }
}
