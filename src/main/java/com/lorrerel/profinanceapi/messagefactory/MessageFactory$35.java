/*
 * On each newInstance call, creates a new PFixReportGroupResponseMessage and returns it through
 * the PFixAbstractMessage base type, with no state kept.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixReportGroupResponseMessage;

/**
 * Creates the message registered for code 114.
 */
public final class MessageFactory$35 implements MessageFactory.MessageCreator {
  MessageFactory$35() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixReportGroupResponseMessage();
  }
}
