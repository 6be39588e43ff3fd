/*
 * Registered at factories[61] in MessageFactory; newMessage calls it for code 61 and then attaches
 * the incoming field set to the fresh PFixMessageType61.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.*;

/**
 * Creates the message registered for code 61.
 */
public final class MessageFactory$10 implements MessageFactory.MessageCreator {
  MessageFactory$10() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType61();
  }
}
