/*
 * On each newInstance call, builds a separate OneTimePasswordMessage and hands it back to the
 * factory as its PFixAbstractMessage base type.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.OneTimePasswordMessage;

/**
 * Creates the message registered for code 401.
 */
public final class MessageFactory$25 implements MessageFactory.MessageCreator {
  MessageFactory$25() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new OneTimePasswordMessage();
  }
}
