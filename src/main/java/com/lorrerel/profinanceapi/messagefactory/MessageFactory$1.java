/*
 * Registered at factories[72] in MessageFactory; newMessage calls it for code 72 and then attaches
 * the incoming field set to the fresh PFixMessageType72.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.*;

/**
 * Creates the message registered for code 72.
 */
public final class MessageFactory$1 implements MessageFactory.MessageCreator {
  MessageFactory$1() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType72();
  }
}
