/*
 * Gives the factory a new Quote2Message, typed as PFixAbstractMessage, on every newInstance call,
 * with nothing cached between calls.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.Quote2Message;

/**
 * Creates the message registered for code 54.
 */
public final class MessageFactory$4 implements MessageFactory.MessageCreator {
  MessageFactory$4() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new Quote2Message();
  }
}
