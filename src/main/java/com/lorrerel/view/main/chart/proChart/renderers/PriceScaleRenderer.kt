/*
 * Draws a window's horizontal grid lines and their price labels, about five steps apart between
 * the window's min and max with the step rounded by niceStep. It then paints each window marker as
 * a colored plate between the clip's right edge and the window's right edge, with the marker's
 * text on it. width is the room a sample label plus padding needs.
 */
package com.lorrerel.view.main.chart.proChart.renderers

import android.graphics.Canvas
import android.graphics.Paint
import com.lorrerel.utils.extensions.ThemeAttributes
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.chart.ChartWindow
import com.lorrerel.view.main.chart.ViewLayer
import com.lorrerel.view.main.chart.WindowContainer
import com.lorrerel.view.main.chart.proChart.ProChart

/** The price scale at a window's right: grid lines at round steps, their labels and the window's markers. */
class PriceScaleRenderer(private val chart: ProChart) : BaseRenderer(chart) {
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = chart.resources.getDimension(R.dimen.chart_scale_text_size)
        color = ThemeAttributes.getColor(chart.context, R.attr.color_chart_scaleText)
    }
    private val gridPaint = Paint().apply {
        color = ThemeAttributes.getColor(chart.context, R.attr.color_chart_ScaleGrid)
        strokeWidth = chart.resources.getDimension(R.dimen.chart_grid_width)
    }
    private val plate = Paint()
    val width: Float
        get() = textPaint.measureText("0000.00000") + dp(8f)

    override fun draw(layer: ViewLayer, canvas: Canvas, window: ChartWindow?, windowsContainer: WindowContainer?) {
        // Equal or reversed bounds are skipped, which also keeps log10 away from zero. For min
        // 1.1000 and max 1.1230, the raw step is 0.0046 and niceStep turns it into 0.005, so lines
        // fall on multiples of 0.005 from 1.100 to 1.120.
        if (window == null || window.max <= window.min) return
        val step = niceStep((window.max - window.min) / 5)
        var value = Math.ceil(window.min / step) * step
        val x = window.clipRect.right + dp(4f)
        while (value <= window.max) {
            val y = window.converter.toY(value)
            canvas.drawLine(window.clipRect.left, y, window.clipRect.right, y, gridPaint)
            canvas.drawText(chart.formatValue(value, step), x, y + textPaint.textSize / 3, textPaint)
            value += step
        }
        for (marker in window.markers) {
            val y = window.converter.toY(marker.value)
            plate.color = marker.color
            // The plate is 1.4 text sizes tall and centered on the marker's y.
            canvas.drawRect(window.clipRect.right, y - textPaint.textSize * 0.7f, window.rectangle.right, y + textPaint.textSize * 0.7f, plate)
            canvas.drawText(marker.text, x, y + textPaint.textSize / 3, textPaint)
        }
    }

    /** 1, 2 or 5 times a power of ten, at least the raw step. */
    private fun niceStep(raw: Double): Double {
        // power is the largest power of ten not above raw. Raw 0.0046 gives power 0.001 and takes
        // the 5 branch, giving 0.005; raw 130 gives power 100 and ends as 200.
        val power = Math.pow(10.0, Math.floor(Math.log10(raw)))
        return when {
            raw <= power -> power
            raw <= 2 * power -> 2 * power
            raw <= 5 * power -> 5 * power
            else -> 10 * power
        }
    }
}
