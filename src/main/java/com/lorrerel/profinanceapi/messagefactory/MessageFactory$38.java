/*
 * Supplies a new TradingSignalMessage, typed as PFixAbstractMessage, on each newInstance call, so
 * the factory never reuses a signal message object.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.TradingSignalMessage;

/**
 * Creates the message registered for code 433.
 */
public final class MessageFactory$38 implements MessageFactory.MessageCreator {
  MessageFactory$38() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new TradingSignalMessage();
  }
}
