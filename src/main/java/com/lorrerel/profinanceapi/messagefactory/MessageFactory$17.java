/*
 * Registered at factories[472] in MessageFactory; newMessage calls it for code 472 and then
 * attaches the incoming field set to each fresh PFixMessageType472.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.*;

/**
 * Creates the message registered for code 472.
 */
public final class MessageFactory$17 implements MessageFactory.MessageCreator {
  MessageFactory$17() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType472();
  }
}
