/*
 * Registered at factories[65] in MessageFactory; newMessage calls it for code 65 and then attaches
 * the incoming field set to the fresh PFixMessageType65.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.*;

/**
 * Creates the message registered for code 65.
 */
public final class MessageFactory$14 implements MessageFactory.MessageCreator {
  MessageFactory$14() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType65();
  }
}
