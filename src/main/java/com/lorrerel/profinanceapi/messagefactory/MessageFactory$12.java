/*
 * Registered at factories[40] in MessageFactory; newMessage calls it for code 40 and then attaches
 * the incoming field set to the fresh PFixMessageType40.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.*;

/**
 * Creates the message registered for code 40.
 */
public final class MessageFactory$12 implements MessageFactory.MessageCreator {
  MessageFactory$12() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType40();
  }
}
