/*
 * Registered at factories[440] in MessageFactory; newMessage calls it for code 440 and then
 * attaches the incoming field set to each fresh PFixMessageType440.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.*;

/**
 * Creates the message registered for code 440.
 */
public final class MessageFactory$13 implements MessageFactory.MessageCreator {
  MessageFactory$13() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMessageType440();
  }
}
