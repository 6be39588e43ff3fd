package com.lorrerel.view.main.chart.proChart.indicators

import com.lorrerel.view.main.chart.proChart.datasource.DataSource
import com.lorrerel.view.main.chart.proChart.series.TerceraChartCashItemSeries

/**
 * An indicator computed from the chart's bars into a DataSource (one array per line, indexed by
 * bar), with the lines, inter-lines, ranges and markers that IndicatorRenderer draws.
 */
abstract class BaseIndicator(val mIndicator: EIndicator, private val arrayCount: Int) {
    open val separatedWindow: Boolean = false
    val indicatorMarkers = ArrayList<IndicatorMarker>()
    val indicatorRanges = ArrayList<IndicatorRange>()
    val indicatorLines = ArrayList<IndicatorLine>()
    val indicatorInterLines = ArrayList<IndicatorInterLine>()
    var precision = 2
    /** True when the values are prices, shown with the instrument's precision. */
    var roundToInstrumentTickSize = false
    var dataSource: DataSource? = null
        private set
    private var series: TerceraChartCashItemSeries? = null

    /** The parameters the settings screen edits. */
    protected abstract val parameters: List<NumberMinMax>

    val indicatorShortName: String
        get() = mIndicator.shortName + parameters.joinToString(",", "(", ")") { it.value.toString() }

    /** What the settings screen shows: the parameters, then each line's pen. */
    fun getPropertyList(): List<Any> = parameters + indicatorLines.map { it.pen } + indicatorInterLines.flatMap { listOf(it.upperPen, it.lowerPen) }

    fun calculate(series: TerceraChartCashItemSeries) {
        this.series = series
        val source = DataSource(arrayCount, series.count)
        val closes = DoubleArray(series.count) { series[it].close }
        compute(closes, source)
        dataSource = source
    }

    /** Recomputes with the edited parameters. */
    fun applyIndicatorChange() {
        series?.let { calculate(it) }
    }

    protected abstract fun compute(closes: DoubleArray, source: DataSource)
}
