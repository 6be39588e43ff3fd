/*
 * Returns a new PFixAssetTypeMessage, as PFixAbstractMessage, from each newInstance call; the
 * creator is stateless and holds nothing between calls.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixAssetTypeMessage;

/**
 * Creates the message registered for code 418.
 */
public final class MessageFactory$32 implements MessageFactory.MessageCreator {
  MessageFactory$32() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixAssetTypeMessage();
  }
}
