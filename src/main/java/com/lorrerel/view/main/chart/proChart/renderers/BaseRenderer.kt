package com.lorrerel.view.main.chart.proChart.renderers

import android.graphics.Canvas
import android.graphics.RectF
import com.lorrerel.utils.DoubleRef
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.chart.ChartWindow
import com.lorrerel.view.main.chart.ViewLayer
import com.lorrerel.view.main.chart.WindowContainer

/** Draws one part of a chart window; renderers used in auto scale widen its min and max. */
abstract class BaseRenderer(val chartBase: ChartBase) {
    val bounds = RectF()
    var isHidden = false
    open val useInAutoScale: Boolean
        get() = false

    abstract fun draw(layer: ViewLayer, canvas: Canvas, window: ChartWindow?, windowsContainer: WindowContainer?)

    /** Widens min and max to the values shown; false when there is nothing to show. */
    open fun findMinMax(min: DoubleRef, max: DoubleRef, topOffsets: MutableMap<Double, Float>, bottomOffsets: MutableMap<Double, Float>, window: ChartWindow): Boolean = false

    protected fun dp(value: Float): Float = value * chartBase.resources.displayMetrics.density
}

class ChartWindowState(var isAutoScale: Boolean = true)
