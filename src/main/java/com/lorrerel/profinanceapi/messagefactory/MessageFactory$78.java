/*
 * Lets MessageFactory build an AccountStatusMessage on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; only package code constructs it.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.AccountStatusMessage;

/**
 * Creates the message registered for code 71.
 */
public final class MessageFactory$78 implements MessageFactory.MessageCreator {
  MessageFactory$78() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new AccountStatusMessage();
  }
}
