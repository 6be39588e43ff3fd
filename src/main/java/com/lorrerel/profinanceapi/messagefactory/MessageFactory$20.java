/*
 * Registered at factories[443] in MessageFactory; newMessage calls it for code 443 and then
 * attaches the incoming field set to each fresh PFixMessageType443.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.*;

/**
 * Creates the message registered for code 443.
 */
public final class MessageFactory$20 implements MessageFactory.MessageCreator {
  MessageFactory$20() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType443();
  }
}
