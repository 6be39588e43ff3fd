/*
 * Gives the factory a new AccountGroupMessage, as PFixAbstractMessage, on each newInstance call,
 * so no instance is shared between messages.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.AccountGroupMessage;

/**
 * Creates the message registered for code 73.
 */
public final class MessageFactory$34 implements MessageFactory.MessageCreator {
  MessageFactory$34() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new AccountGroupMessage();
  }
}
