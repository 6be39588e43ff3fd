/*
 * Each newInstance call builds a new PFixMessageType438 and returns it to the factory through the
 * PFixAbstractMessage base type.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMessageType438;

/**
 * Creates the message registered for code 438.
 */
public final class MessageFactory$40 implements MessageFactory.MessageCreator {
  MessageFactory$40() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType438();
  }
}
