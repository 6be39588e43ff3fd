/*
 * Lets MessageFactory build a PortfolioCancelMessage on demand: each newInstance call returns a
 * new object typed as PFixAbstractMessage; only package code constructs it.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PortfolioCancelMessage;

/**
 * Creates the message registered for code 95.
 */
public final class MessageFactory$55 implements MessageFactory.MessageCreator {
  MessageFactory$55() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PortfolioCancelMessage();
  }
}
