/*
 * Registered at factories[14] in MessageFactory; newMessage calls it for code 14 and then attaches
 * the incoming field set to the fresh PFixMessageType14.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.*;

/**
 * Creates the message registered for code 14.
 */
public final class MessageFactory$22 implements MessageFactory.MessageCreator {
  MessageFactory$22() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType14();
  }
}
