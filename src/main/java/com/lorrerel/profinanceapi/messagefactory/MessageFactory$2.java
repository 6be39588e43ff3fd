/*
 * Registered at factories[52] in MessageFactory; newMessage calls it for code 52 and then attaches
 * the incoming field set to the fresh PFixMessageType52.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.*;

/**
 * Creates the message registered for code 52.
 */
public final class MessageFactory$2 implements MessageFactory.MessageCreator {
  MessageFactory$2() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType52();
  }
}
