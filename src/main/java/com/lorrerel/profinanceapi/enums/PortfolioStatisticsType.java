package com.lorrerel.profinanceapi.enums;

/** Kind of a portfolio statistics request (models.enums.EPortfolioStatisticsType). */
public enum PortfolioStatisticsType {
   TOTAL_RETURN,
   PORTFOLIO_ALLOCATION,
   INVESTED_AMOUNT,
   MAX_DRAWDOWN,
   PORTFOLIO_GROWTH,
   MONTHLY_STATISTICS,
   MONTHLY_PORTFOLIO_RETURN,
   MONTHLY_CASH_RETURN,
   MONTHLY_INSTRUMENT_RETURN,
   MONTHLY_BEST_WORST_CASH_RETURN,
   MONTHLY_BEST_WORST_INSTRUMENT_RETURN,
   DAILY_CASH_RETURN,
   DAILY_INSTRUMENT_RETURN;
}
