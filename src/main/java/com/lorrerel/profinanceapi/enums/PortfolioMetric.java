/*
 * Plain constants naming the portfolio metrics; they carry no id or value of their own.
 */
package com.lorrerel.profinanceapi.enums;

/** Portfolio metric. */
public enum PortfolioMetric {
   INVESTED_AMOUNT,
   PORTFOLIO_BALANCE,
   HOLDING_PERIOD_RATE_OF_RETURN,
   MAX_DRAWDOWN,
   BEST_MONTH,
   WORST_MONTH;
}
