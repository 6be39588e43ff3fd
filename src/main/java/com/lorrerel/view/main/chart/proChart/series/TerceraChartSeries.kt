package com.lorrerel.view.main.chart.proChart.series

/** A series of the chart: its settings and the time of its last bar. */
abstract class TerceraChartSeries(val settings: TerceraChartSeriesSettings) {
    abstract val lastTime: Long
}

class TerceraChartSeriesSettings {
    /** Converts the series' values for display (null: shown as they are). */
    var converter: TerceraChartSeriesDataConverter? = null
}

/** Shows values as the percent change from a base value. */
class TerceraChartSeriesDataConverter(private val base: Double) {
    fun convert(value: Double): Double = (value - base) * 100 / base
}
