/*
 * Hands the factory a new PFixChangePasswordRequestMessage, typed as PFixAbstractMessage, for each
 * newInstance call; the creator keeps no fields or shared state.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixChangePasswordRequestMessage;

/**
 * Creates the message registered for code 404.
 */
public final class MessageFactory$28 implements MessageFactory.MessageCreator {
  MessageFactory$28() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixChangePasswordRequestMessage();
  }
}
