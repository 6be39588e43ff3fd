package com.lorrerel.profinanceapi.enums;

/** What a tracked portfolio statistics request was made for. */
public enum StatisticsType {
   GROWTH,
   RETURNS,
   PERFORMANCE_RETURNS,
   METRIC_INVESTED_AMOUNT,
   METRIC_MAX_DRAWDOWN,
   METRIC_BEST_MONTH,
   METRIC_WORST_MONTH;
}
