/*
 * Hands the factory a new ReportMessage, typed as PFixAbstractMessage, for every newInstance call,
 * so each report message is a separate object.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.ReportMessage;

/**
 * Creates the message registered for code 113.
 */
public final class MessageFactory$36 implements MessageFactory.MessageCreator {
  MessageFactory$36() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new ReportMessage();
  }
}
