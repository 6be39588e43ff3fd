/*
 * Lets MessageFactory build a PortfolioModelChangeMessage on demand: each newInstance call returns
 * a new object typed as PFixAbstractMessage; only package code constructs it.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PortfolioModelChangeMessage;

/**
 * Creates the message registered for code 99.
 */
public final class MessageFactory$50 implements MessageFactory.MessageCreator {
  MessageFactory$50() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PortfolioModelChangeMessage();
  }
}
