/*
 * Supplies the factory with a new PFixTradingUnlockMessageResponse, typed as PFixAbstractMessage,
 * on every newInstance call, with no state kept in between.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixTradingUnlockMessageResponse;

/**
 * Creates the message registered for code 403.
 */
public final class MessageFactory$27 implements MessageFactory.MessageCreator {
  MessageFactory$27() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixTradingUnlockMessageResponse();
  }
}
