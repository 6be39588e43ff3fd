/*
 * Lets MessageFactory build a SubscribeInstrumentMessageResponse on demand: each newInstance call
 * returns a new object typed as PFixAbstractMessage; only classes in this package construct it.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.SubscribeInstrumentMessageResponse;

/**
 * Creates the message registered for code 62.
 */
public final class MessageFactory$6 implements MessageFactory.MessageCreator {
  MessageFactory$6() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new SubscribeInstrumentMessageResponse();
  }
}
