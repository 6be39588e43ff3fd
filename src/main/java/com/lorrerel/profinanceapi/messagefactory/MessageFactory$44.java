/*
 * Lets MessageFactory build a PFixVerificationMessage on demand: each newInstance call returns a
 * new object typed as PFixAbstractMessage; only package code constructs it.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixVerificationMessage;

/**
 * Creates the message registered for code 444.
 */
public final class MessageFactory$44 implements MessageFactory.MessageCreator {
  MessageFactory$44() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixVerificationMessage();
  }
}
