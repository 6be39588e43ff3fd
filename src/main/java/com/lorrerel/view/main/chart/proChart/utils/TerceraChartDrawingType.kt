package com.lorrerel.view.main.chart.proChart.utils

/** The price styles of the chart. */
enum class TerceraChartDrawingType {
    CHART_STYLE_LINE,
    CHART_STYLE_BAR,
    CHART_STYLE_CANDLES,
    CHART_STYLE_DOTS,
    CHART_STYLE_DOTS_LINE,
    CHART_STYLE_HISTOGRAM,
    CHART_STYLE_AREA
}
