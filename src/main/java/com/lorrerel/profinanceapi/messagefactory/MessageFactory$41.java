/*
 * On each newInstance call, hands the factory a new PFixMessageType439, typed as
 * PFixAbstractMessage, with no instance kept between calls.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType439;

/**
 * Creates the message registered for code 439.
 */
public final class MessageFactory$41 implements MessageFactory.MessageCreator {
  MessageFactory$41() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType439();
  }
}
