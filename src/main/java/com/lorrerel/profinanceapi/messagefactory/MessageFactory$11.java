/*
 * Registered at factories[64] in MessageFactory; newMessage calls it for code 64 and then attaches
 * the incoming field set to the fresh PFixMessageType64.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.*;

/**
 * Creates the message registered for code 64.
 */
public final class MessageFactory$11 implements MessageFactory.MessageCreator {
  MessageFactory$11() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType64();
  }
}
