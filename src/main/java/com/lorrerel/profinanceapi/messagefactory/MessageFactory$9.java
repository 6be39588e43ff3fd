/*
 * Lets MessageFactory build an InstrumentPriceMessage on demand: each newInstance call returns a
 * new object typed as PFixAbstractMessage; only package code constructs it.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.InstrumentPriceMessage;

/**
 * Creates the message registered for code 58.
 */
public final class MessageFactory$9 implements MessageFactory.MessageCreator {
  MessageFactory$9() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new InstrumentPriceMessage();
  }
}
