package com.lorrerel.profinanceapi.pfix.messages;

/**
 * Answer to a portfolio statistics request.
 */
public class StatisticsResponseMessage extends PFixAbstractMessage {
}
