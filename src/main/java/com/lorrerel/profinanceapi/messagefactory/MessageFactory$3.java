/*
 * Gives the factory a new Quote1Message, as PFixAbstractMessage, on each newInstance call, with no
 * instance cached between calls.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.Quote1Message;

/**
 * Creates the message registered for code 53.
 */
public final class MessageFactory$3 implements MessageFactory.MessageCreator {
  MessageFactory$3() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new Quote1Message();
  }
}
