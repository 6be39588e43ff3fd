/*
 * Draws the crosshair over the main window and reports the bar under it. chartInfo maps the
 * crosshair x to a bar of the ProChart's main series, or null outside the bars. ProChart uses it
 * for its listener, and draw uses it to decide whether to paint anything. draw snaps the vertical
 * line to that bar's centre and puts the horizontal line at the finger. It writes a plate with the
 * bar's values at the top left and one with the price at the finger's height on the right edge.
 * point is shared state: ProChart sets it on long press, scroll and when showing, and both methods
 * read it.
 */
package com.lorrerel.view.main.chart.proChart.renderers

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import com.lorrerel.core.models.processors.ChartCrosshairInfoData
import com.lorrerel.utils.canvasUtils.CanvasUtils
import com.lorrerel.utils.canvasUtils.StringInPlateData
import com.lorrerel.utils.extensions.ThemeAttributes
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.chart.ChartWindow
import com.lorrerel.view.main.chart.ViewLayer
import com.lorrerel.view.main.chart.WindowContainer
import com.lorrerel.view.main.chart.proChart.ChartInfo
import com.lorrerel.view.main.chart.proChart.ProChart

/** The crosshair: lines through the touched bar and price, with the bar's open, high, low, close and range (ChartCrosshairInfoData). */
class CursorRenderer(chartBase: ChartBase) : BaseRenderer(chartBase) {
    /**
     * NaN until ProChart first places the crosshair. A NaN x means nothing is drawn and no info is
     * given.
     */
    val point = PointF(Float.NaN, Float.NaN)
    private val linePaint = Paint().apply { color = ThemeAttributes.getColor(chartBase.context, R.attr.color_chart_scaleText) }
    /**
     * One plate reused for both texts; its text size is set before each use.
     */
    private val plate = StringInPlateData()

    /** The bar under the crosshair in the main window, null when out of the bars. */
    fun chartInfo(window: ChartWindow): ChartInfo? {
        // Works only inside a ProChart; with any other chart the cast throws.
        val series = (chartBase as ProChart).mainSeries
        val index = window.barAt(point.x)
        // A NaN x or an index outside 0 until count gives null.
        if (point.x.isNaN() || index < 0 || index >= series.count) return null
        val item = series[index]
        return ChartInfo(item.time, item.open, item.high, item.low, item.close, item.volume)
    }

    /**
     * Draws nothing when the crosshair is hidden, there is no window, no point is set, or the
     * point is off the bars.
     */
    override fun draw(layer: ViewLayer, canvas: Canvas, window: ChartWindow?, windowsContainer: WindowContainer?) {
        if (isHidden || window == null || point.x.isNaN()) return
        val chart = chartBase as ProChart
        val info = chartInfo(window) ?: return
        // The vertical line goes through the middle of the bar under the finger, not the finger's
        // own x.
        val x = window.barX(window.barAt(point.x)) + (window.barWidth / 2).toFloat()
        // It runs from the top of the container down to the bottom of this window's clip.
        canvas.drawLine(x, windowsContainer?.rectangle?.top ?: 0f, x, window.clipRect.bottom, linePaint)
        canvas.drawLine(window.clipRect.left, point.y, window.clipRect.right, point.y, linePaint)
        val context = chartBase.context
        // The crosshair information's fields, in their order.
        val text = ChartCrosshairInfoData.values().joinToString("  ") {
            // Each value is formatted as a price, including the high-minus-low range.
            context.getString(it.strResId) + " " + chart.formatPrice(when (it) {
                ChartCrosshairInfoData.OPEN -> info.open
                ChartCrosshairInfoData.HIGH -> info.high
                ChartCrosshairInfoData.LOW -> info.low
                ChartCrosshairInfoData.CLOSE -> info.close
                ChartCrosshairInfoData.HIGH_MINUS_LOW -> info.high - info.low
            })
        }
        // The plate starts at the window's left edge (a plate takes its right end), so that the text starts on screen however wide it is.
        val textSize = context.resources.getDimension(R.dimen.chart_scale_text_size)
        // Set before measureText below, so the width fits the size drawn.
        plate.textPaint.textSize = textSize
        // Anchored at the window's left edge plus the text width and half a text size, 10 dp below
        // the window top.
        CanvasUtils.drawStringInPlate(canvas, plate, text, PointF(window.clipRect.left + plate.textPaint.measureText(text) + textSize / 2, window.clipRect.top + dp(10f)),
                ThemeAttributes.getColor(context, R.attr.color_chart_markerNameText), textSize,
                ThemeAttributes.getColor(context, R.attr.color_chart_markerNameBackground))
        // The price at the finger's height, on a plate ending at the window's right edge.
        CanvasUtils.drawStringInPlate(canvas, plate, chart.formatPrice(window.converter.fromY(point.y)), PointF(window.rectangle.right, point.y),
                ThemeAttributes.getColor(context, R.attr.color_chart_markerNameText), context.resources.getDimension(R.dimen.chart_scale_text_size),
                ThemeAttributes.getColor(context, R.attr.color_chart_markerNameBackground))
    }
}
