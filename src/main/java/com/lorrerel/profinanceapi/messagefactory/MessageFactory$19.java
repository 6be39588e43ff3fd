/*
 * Registered at factories[13] in MessageFactory; newMessage calls it for code 13 and then attaches
 * the incoming field set to the fresh PFixMessageType13.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.*;

/**
 * Creates the message registered for code 13.
 */
public final class MessageFactory$19 implements MessageFactory.MessageCreator {
  MessageFactory$19() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType13();
  }
}
