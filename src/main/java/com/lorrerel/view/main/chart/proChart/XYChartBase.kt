package com.lorrerel.view.main.chart.proChart

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The smallest form the portfolio charts need (the chart engine is the chart issue's): a chart view that
 * redraws on request.
 */
abstract class XYChartBase(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    open fun redraw(recalculate: Boolean, animate: Boolean) = invalidate()
}
