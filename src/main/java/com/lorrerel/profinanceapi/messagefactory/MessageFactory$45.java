/*
 * Lets MessageFactory build an InstrumentMessage on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.InstrumentMessage;

/**
 * Creates the message registered for code 46.
 */
public final class MessageFactory$45 implements MessageFactory.MessageCreator {
  MessageFactory$45() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new InstrumentMessage();
  }
}
