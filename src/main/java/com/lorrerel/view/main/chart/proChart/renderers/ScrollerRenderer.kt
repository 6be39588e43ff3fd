/*
 * Draws a 3 dp strip along the bottom of a window's clip area in the scale-grid color. Its left
 * and right edges come from the first visible bar and one past the last visible bar, divided by
 * total and scaled to the clip width.
 */
package com.lorrerel.view.main.chart.proChart.renderers

import android.graphics.Canvas
import android.graphics.Paint
import com.lorrerel.utils.extensions.ThemeAttributes
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.chart.ChartWindow
import com.lorrerel.view.main.chart.ViewLayer
import com.lorrerel.view.main.chart.WindowContainer

/** A thin bar at the bottom of the main window showing which part of the history is on screen. */
class ScrollerRenderer(chartBase: ChartBase) : BaseRenderer(chartBase) {
    private val paint = Paint().apply { color = ThemeAttributes.getColor(chartBase.context, R.attr.color_chart_ScaleGrid) }

    override fun draw(layer: ViewLayer, canvas: Canvas, window: ChartWindow?, windowsContainer: WindowContainer?) {
        // Nothing is drawn when rightBar is below 1. total counts the bars from 0 through
        // rightBar, so rightBar 99 gives 100.
        if (window == null || window.rightBar < 1) return
        val total = window.rightBar + 1
        val rect = window.clipRect
        val left = rect.left + (window.firstVisibleBar / total * rect.width()).toFloat()
        val right = rect.left + ((window.lastVisibleBar + 1) / total * rect.width()).toFloat()
        canvas.drawRect(left, rect.bottom - dp(3f), right, rect.bottom, paint)
    }
}
