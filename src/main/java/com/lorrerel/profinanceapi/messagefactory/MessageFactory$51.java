/*
 * Lets MessageFactory build a StatisticsResponseMessage on demand: each newInstance call returns a
 * new object typed as PFixAbstractMessage; only package code constructs it.
 */
package com.lorrerel.profinanceapi.messagefactory;

import com.lorrerel.profinanceapi.pfix.messages.PFixAbstractMessage;
import com.lorrerel.profinanceapi.pfix.messages.StatisticsResponseMessage;

/**
 * Creates the message registered for code 100.
 */
public final class MessageFactory$51 implements MessageFactory.MessageCreator {
  MessageFactory$51() {}

  @Override
  public PFixAbstractMessage newInstance() {
    return new StatisticsResponseMessage();
  }
}
