/*
 * Lets MessageFactory build a PFixSnapshotMessage on demand: each newInstance call returns a new
 * object typed as PFixAbstractMessage; the constructor is package-private.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.PFixSnapshotMessage;

/**
 * Creates the message registered for code 63.
 */
public final class MessageFactory$7 implements MessageFactory.MessageCreator {
  MessageFactory$7() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new PFixSnapshotMessage();
  }
}
