/*
 * Draws the chart's main series over a window's visible bars in the line, dots, area, histogram,
 * bar or candle style, and feeds the same bars into auto-scaling through findMinMax. All styles
 * share one Paint and one Path, so draw resets their style and color first. After drawing, it adds
 * a marker for the series' last close to the window's markers, which PriceScaleRenderer paints
 * beside its labels.
 */
package com.lorrerel.view.main.chart.proChart.renderers

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.lorrerel.utils.DoubleRef
import com.lorrerel.utils.extensions.ThemeAttributes
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.chart.ChartWindow
import com.lorrerel.view.main.chart.ViewLayer
import com.lorrerel.view.main.chart.WindowContainer
import com.lorrerel.view.main.chart.proChart.ProChart
import com.lorrerel.view.main.chart.proChart.scale.ChartMarkerItem
import com.lorrerel.view.main.chart.proChart.scale.ChartMarkerType
import com.lorrerel.view.main.chart.proChart.utils.TerceraChartDrawingType

/** Draws the main series' bars in the chosen style, and the last price on the scale. */
class MainPriceRenderer(private val chart: ProChart) : BaseRenderer(chart) {
    val series = chart.mainSeries
    var drawingType = TerceraChartDrawingType.CHART_STYLE_CANDLES
    private val upColor = ThemeAttributes.getColor(chart.context, R.attr.color_number_positive)
    private val downColor = ThemeAttributes.getColor(chart.context, R.attr.color_number_negative)
    private val lineColor = ThemeAttributes.getColor(chart.context, R.attr.color_chart_line)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = dp(1.5f) }
    private val path = Path()

    override val useInAutoScale: Boolean
        get() = true

    /**
     * Only widens the bounds, so the caller must seed them. For visible lows 1.10 and 1.08 and
     * highs 1.12 and 1.15, min ends at most 1.08 and max at least 1.15. An empty series returns
     * false and leaves both unchanged.
     */
    override fun findMinMax(min: DoubleRef, max: DoubleRef, topOffsets: MutableMap<Double, Float>, bottomOffsets: MutableMap<Double, Float>, window: ChartWindow): Boolean {
        if (series.count == 0) return false
        for (i in window.firstVisibleBar..window.lastVisibleBar) {
            min.value = Math.min(min.value, series[i].low)
            max.value = Math.max(max.value, series[i].high)
        }
        return true
    }

    override fun draw(layer: ViewLayer, canvas: Canvas, window: ChartWindow?, windowsContainer: WindowContainer?) {
        if (window == null || series.count == 0) return
        canvas.save()
        canvas.clipRect(window.clipRect)
        val conv = window.converter
        // half centers every mark in its bar slot. body is the half-width of a candle or bar tick:
        // a bar width of 10 gives half 5 and body 3.5, so a 7-pixel body. Narrow bars keep a
        // half-body of at least 1 pixel.
        val half = (window.barWidth / 2).toFloat()
        val body = Math.max(1f, (window.barWidth * 0.35).toFloat())
        val first = window.firstVisibleBar
        val last = window.lastVisibleBar
        // Resets the shared paint, which the previous frame may have left in FILL with an up or
        // down color.
        paint.style = Paint.Style.STROKE
        paint.color = lineColor
        when (drawingType) {
            TerceraChartDrawingType.CHART_STYLE_LINE, TerceraChartDrawingType.CHART_STYLE_DOTS_LINE, TerceraChartDrawingType.CHART_STYLE_AREA -> {
                path.reset()
                for (i in first..last) {
                    val x = window.barX(i) + half
                    val y = conv.toY(series[i].close)
                    if (i == first) path.moveTo(x, y) else path.lineTo(x, y)
                }
                if (drawingType == TerceraChartDrawingType.CHART_STYLE_AREA) {
                    // The area is a copy of the line path closed down to the clip bottom, so the
                    // stroked line drawn next stays open. The fill uses alpha 0x40, and the alpha
                    // goes back to 0xFF because the paint is shared.
                    val area = Path(path)
                    area.lineTo(window.barX(last) + half, window.clipRect.bottom)
                    area.lineTo(window.barX(first) + half, window.clipRect.bottom)
                    area.close()
                    paint.style = Paint.Style.FILL
                    paint.alpha = 0x40
                    canvas.drawPath(area, paint)
                    paint.style = Paint.Style.STROKE
                    paint.alpha = 0xFF
                }
                canvas.drawPath(path, paint)
                if (drawingType == TerceraChartDrawingType.CHART_STYLE_DOTS_LINE) drawDots(canvas, window, first, last, half)
            }
            TerceraChartDrawingType.CHART_STYLE_DOTS -> drawDots(canvas, window, first, last, half)
            TerceraChartDrawingType.CHART_STYLE_HISTOGRAM -> for (i in first..last) {
                val x = window.barX(i) + half
                canvas.drawLine(x, conv.toY(series[i].close), x, window.clipRect.bottom, paint)
            }
            TerceraChartDrawingType.CHART_STYLE_BAR -> for (i in first..last) {
                val item = series[i]
                val x = window.barX(i) + half
                // A close equal to the open counts as up. The vertical line spans high to low, the
                // left tick marks the open and the right tick marks the close.
                paint.color = if (item.close >= item.open) upColor else downColor
                canvas.drawLine(x, conv.toY(item.high), x, conv.toY(item.low), paint)
                canvas.drawLine(x - body, conv.toY(item.open), x, conv.toY(item.open), paint)
                canvas.drawLine(x, conv.toY(item.close), x + body, conv.toY(item.close), paint)
            }
            TerceraChartDrawingType.CHART_STYLE_CANDLES -> for (i in first..last) {
                val item = series[i]
                val x = window.barX(i) + half
                paint.color = if (item.close >= item.open) upColor else downColor
                paint.style = Paint.Style.STROKE
                canvas.drawLine(x, conv.toY(item.high), x, conv.toY(item.low), paint)
                paint.style = Paint.Style.FILL
                // top is the screen y of the higher of open and close. The bottom is forced at
                // least one pixel below it, so a bar whose open equals its close still shows a
                // 1-pixel body.
                val top = conv.toY(Math.max(item.open, item.close))
                canvas.drawRect(x - body, top, x + body, Math.max(top + 1, conv.toY(Math.min(item.open, item.close))), paint)
            }
        }
        canvas.restore()
        // The marker uses the series' last item, not the last visible bar, so it tracks the newest
        // close even when that bar is scrolled out of view.
        val lastItem = series[series.count - 1]
        window.markers.add(ChartMarkerItem(ChartMarkerType.PRICE, lastItem.close, if (lastItem.close >= lastItem.open) upColor else downColor,
                chart.formatPrice(lastItem.close)))
    }

    /**
     * Dots have a 2 dp radius and sit on each visible close. The style goes back to STROKE for the
     * styles drawn afterwards with the same paint.
     */
    private fun drawDots(canvas: Canvas, window: ChartWindow, first: Int, last: Int, half: Float) {
        paint.style = Paint.Style.FILL
        for (i in first..last) canvas.drawCircle(window.barX(i) + half, window.converter.toY(series[i].close), dp(2f), paint)
        paint.style = Paint.Style.STROKE
    }
}
