/*
 * Lets MessageFactory build a PortfolioStatisticsMessage on demand: each newInstance call returns
 * a new object typed as PFixAbstractMessage; only package code constructs it.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PortfolioStatisticsMessage;

/**
 * Creates the message registered for code 98.
 */
public final class MessageFactory$53 implements MessageFactory.MessageCreator {
  MessageFactory$53() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PortfolioStatisticsMessage();
  }
}
