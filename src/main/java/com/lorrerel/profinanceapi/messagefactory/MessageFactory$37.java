/*
 * Each newInstance call returns a new PFixMamGroupMessage as a PFixAbstractMessage; the creator
 * keeps no instance between calls.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixMamGroupMessage;

/**
 * Creates the message registered for code 428.
 */
public final class MessageFactory$37 implements MessageFactory.MessageCreator {
  MessageFactory$37() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixMamGroupMessage();
  }
}
