/*
 * Lets MessageFactory build an InstrumentDayPricesMessage on demand: each newInstance call returns
 * a new object typed as PFixAbstractMessage; only package code constructs it.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.InstrumentDayPricesMessage;

/**
 * Creates the message registered for code 57.
 */
public final class MessageFactory$8 implements MessageFactory.MessageCreator {
  MessageFactory$8() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new InstrumentDayPricesMessage();
  }
}
