/*
 * Registered at factories[69] in MessageFactory; newMessage calls it for code 69 and then attaches
 * the incoming field set to the fresh PFixMessageType69.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.*;

/**
 * Creates the message registered for code 69.
 */
public final class MessageFactory$16 implements MessageFactory.MessageCreator {
  MessageFactory$16() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType69();
  }
}
