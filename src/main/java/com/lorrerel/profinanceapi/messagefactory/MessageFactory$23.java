/*
 * Registered at factories[42] in MessageFactory; newMessage calls it for code 42 and then attaches
 * the incoming field set to the fresh PFixMessageType42.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.*;

/**
 * Creates the message registered for code 42.
 */
public final class MessageFactory$23 implements MessageFactory.MessageCreator {
  MessageFactory$23() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType42();
  }
}
