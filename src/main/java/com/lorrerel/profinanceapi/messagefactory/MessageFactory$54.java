/*
 * Lets MessageFactory build a PortfolioModelMessage on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; only package code constructs it.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PortfolioModelMessage;

/**
 * Creates the message registered for code 94.
 */
public final class MessageFactory$54 implements MessageFactory.MessageCreator {
  MessageFactory$54() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PortfolioModelMessage();
  }
}
