/*
 * Each call to newInstance returns a new PFixSoapResponseImpl, typed as the abstract base, so the
 * factory never reuses one response object.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixSoapResponseImpl;

/**
 * Creates the message registered for code 402.
 */
public final class MessageFactory$26 implements MessageFactory.MessageCreator {
  MessageFactory$26() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixSoapResponseImpl();
  }
}
