/*
 * Registered at factories[68] in MessageFactory; newMessage calls it for code 68 and then attaches
 * the incoming field set to the fresh PFixMessageType68.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.*;

/**
 * Creates the message registered for code 68.
 */
public final class MessageFactory$15 implements MessageFactory.MessageCreator {
  MessageFactory$15() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType68();
  }
}
