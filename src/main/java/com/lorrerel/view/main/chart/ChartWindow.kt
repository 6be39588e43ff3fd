package com.lorrerel.view.main.chart

import android.graphics.Canvas
import android.graphics.RectF
import com.lorrerel.utils.DoubleRef
import com.lorrerel.view.main.chart.proChart.ProChart
import com.lorrerel.view.main.chart.proChart.renderers.BaseRenderer
import com.lorrerel.view.main.chart.proChart.renderers.ChartWindowState
import com.lorrerel.view.main.chart.proChart.renderers.DrawingsRenderer
import com.lorrerel.view.main.chart.proChart.renderers.IndicatorRenderer
import com.lorrerel.view.main.chart.proChart.renderers.TradingToolsRenderer
import com.lorrerel.view.main.chart.proChart.renderers.IndicatorStorageRenderer
import com.lorrerel.view.main.chart.proChart.renderers.PriceScaleRenderer
import com.lorrerel.view.main.chart.proChart.scale.ChartMarkerItem

/**
 * One pane of the chart: the main one with the prices, drawings and trading tools, or one for
 * separated indicators. Bars are indexed from the oldest; rightBar is the newest bar and
 * visibleBars counts the bars from it to the left edge (chart.scrollBars of them right of the edge).
 */
class ChartWindow(val chart: ProChart, val isMain: Boolean) {
    val rectangle = RectF()
    val rect: RectF
        get() = rectangle
    val bounds: RectF
        get() = rectangle
    /** The area of the bars: the window less the price scale on the right. */
    val clipRect = RectF()
    var weight = if (isMain) 3f else 1f
    val state = ChartWindowState()
    val markers = ArrayList<ChartMarkerItem>()
    var min = 0.0
    var max = 1.0
    private var drawnMin = Double.NaN
    private var drawnMax = Double.NaN
    /** Holds and draws the window's indicators, over its prices. */
    val indicatorStorageRenderer = IndicatorStorageRenderer(chart, isMain)
    val indicators: ArrayList<IndicatorRenderer>
        get() = indicatorStorageRenderer.indicators
    val drawingsRenderer: DrawingsRenderer? = if (isMain) DrawingsRenderer(chart) else null
    /** The working orders and open positions on the main window, with their SL/TP lines. */
    val tradingToolsRenderer: TradingToolsRenderer? = if (isMain) TradingToolsRenderer(chart) else null
    val renderers = ArrayList<BaseRenderer>()
    private val priceScaleRenderer = PriceScaleRenderer(chart)
    val converter = Converter()

    init {
        if (isMain) chart.mainPriceRenderer?.let { renderers.add(it) }
        drawingsRenderer?.let { renderers.add(it) }
        tradingToolsRenderer?.let { renderers.add(it) }
    }

    val barWidth: Double
        get() = chart.barWidth

    val rightBar: Double
        get() = (chart.mainSeries.count - 1).toDouble()

    val visibleBars: Double
        get() = chart.scrollBars + clipRect.width() / barWidth

    val firstVisibleBar: Int
        get() = Math.max(0, Math.floor(rightBar - visibleBars).toInt())

    val lastVisibleBar: Int
        get() = Math.min(rightBar.toInt(), Math.ceil(rightBar - chart.scrollBars).toInt())

    /** Left edge of the bar. */
    fun barX(index: Int): Float = (clipRect.right - (rightBar - index + 1 - chart.scrollBars) * barWidth).toFloat()

    /** The bar under the x coordinate. */
    fun barAt(x: Float): Int = Math.floor(rightBar + 1 - chart.scrollBars - (clipRect.right - x) / barWidth).toInt()

    inner class Converter {
        /** Left edge of the bar of this time. */
        fun toX(time: Double): Float = barX(chart.mainSeries.indexOfTime(time.toLong()))

        fun toY(value: Double): Float = (clipRect.bottom - (value - min) / (max - min) * clipRect.height()).toFloat()

        fun fromY(y: Float): Double = min + (clipRect.bottom - y) / clipRect.height() * (max - min)
    }

    fun updateLayout() {
        clipRect.set(rectangle.left, rectangle.top, rectangle.right - priceScaleRenderer.width, rectangle.bottom)
    }

    /** With auto scale on, fits min and max to what the renderers show, with a margin. */
    fun calculateMinMax() {
        if (!state.isAutoScale) return
        var low = Double.MAX_VALUE
        var high = -Double.MAX_VALUE
        val topOffsets = HashMap<Double, Float>()
        val bottomOffsets = HashMap<Double, Float>()
        for (renderer in renderers + indicators) {
            val rendererMin = DoubleRef(Double.MAX_VALUE)
            val rendererMax = DoubleRef(-Double.MAX_VALUE)
            if (!renderer.isHidden && renderer.useInAutoScale && renderer.findMinMax(rendererMin, rendererMax, topOffsets, bottomOffsets, this)) {
                low = Math.min(low, rendererMin.value)
                high = Math.max(high, rendererMax.value)
            }
        }
        if (low > high || low.isNaN() || high.isNaN()) return
        val margin = if (high > low) (high - low) * 0.05 else Math.max(Math.abs(high) * 0.01, 1e-6)
        min = low - margin
        max = high + margin
    }

    fun needRedrawPriceScale(): Boolean = min != drawnMin || max != drawnMax

    fun draw(layer: ViewLayer, canvas: Canvas) {
        markers.clear()
        for (renderer in renderers.take(1) + indicatorStorageRenderer + renderers.drop(1)) {
            if (!renderer.isHidden) renderer.draw(layer, canvas, this, chart.windowContainer)
        }
        priceScaleRenderer.draw(layer, canvas, this, chart.windowContainer)
        drawnMin = min
        drawnMax = max
    }
}
