/*
 * Registered at factories[473] in MessageFactory; newMessage calls it for code 473 and then
 * attaches the incoming field set to each fresh PFixMessageType473.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.*;

/**
 * Creates the message registered for code 473.
 */
public final class MessageFactory$18 implements MessageFactory.MessageCreator {
  MessageFactory$18() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType473();
  }
}
