/*
 * Lets MessageFactory build an InvestorUpdateMessage on demand: each newInstance call returns a
 * new object typed as PFixAbstractMessage; only package code constructs it.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.InvestorUpdateMessage;

/**
 * Creates the message registered for code 97.
 */
public final class MessageFactory$52 implements MessageFactory.MessageCreator {
  MessageFactory$52() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new InvestorUpdateMessage();
  }
}
