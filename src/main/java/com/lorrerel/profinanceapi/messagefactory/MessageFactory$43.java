/*
 * Lets MessageFactory build a YTMMessage on demand: each newInstance call returns a new object
 * typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.YTMMessage;

/**
 * Creates the message registered for code 432.
 */
public final class MessageFactory$43 implements MessageFactory.MessageCreator {
  MessageFactory$43() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new YTMMessage();
  }
}
