/*
 * Defines the chart's indicator groups and the indicators offered, each with a short name and
 * group. Each indicator can build its BaseIndicator implementation.
 */
package com.lorrerel.view.main.chart.proChart.indicators

enum class EIndicatorType {
    ADD,
    TREND,
    VOLATILITY,
    OSCILLATORS
}

/** The indicators the chart offers, by group. */
enum class EIndicator(val shortName: String, val type: EIndicatorType) {
    SMA("SMA", EIndicatorType.TREND),
    BB("BB", EIndicatorType.VOLATILITY),
    RSI("RSI", EIndicatorType.OSCILLATORS),
    MACD("MACD", EIndicatorType.OSCILLATORS);

    /**
     * Builds a new indicator with default parameters on each read.
     */
    val createIndicator: BaseIndicator
        get() = when (this) {
            SMA -> MovingAverageIndicator()
            BB -> BollingerBandsIndicator()
            RSI -> RsiIndicator()
            MACD -> MacdIndicator()
        }
}
