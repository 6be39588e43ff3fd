/*
 * Registered at factories[74] in MessageFactory; newMessage calls it for code 74 and then attaches
 * the incoming field set to the fresh PFixMessageType74.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.*;

/**
 * Creates the message registered for code 74.
 */
public final class MessageFactory$21 implements MessageFactory.MessageCreator {
  MessageFactory$21() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType74();
  }
}
