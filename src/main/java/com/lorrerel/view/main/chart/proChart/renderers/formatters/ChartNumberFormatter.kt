package com.lorrerel.view.main.chart.proChart.renderers.formatters

/** The text of a value on a chart's scale. */
interface ChartNumberFormatter {
    fun format(value: Double): String
}
