/*
 * Lets MessageFactory build a PFixProductSubscriptionManagement on demand: each newInstance call
 * returns a new object typed as PFixAbstractMessage; only classes in this package construct it.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixProductSubscriptionManagement;

/**
 * Creates the message registered for code 122.
 */
public final class MessageFactory$58 implements MessageFactory.MessageCreator {
  MessageFactory$58() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixProductSubscriptionManagement();
  }
}
