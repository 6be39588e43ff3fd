/*
 * Labels bar times of the main series under the window. Labels are spaced so each has room and are
 * anchored to bar indexes that are multiples of the spacing. The text paint comes from the
 * renderer's settings.
 */
package com.lorrerel.view.main.chart.proChart.renderers

import android.graphics.Canvas
import com.lorrerel.utils.side.AggregationType
import com.lorrerel.view.main.chart.ChartWindow
import com.lorrerel.view.main.chart.ViewLayer
import com.lorrerel.view.main.chart.WindowContainer
import com.lorrerel.view.main.chart.proChart.ProChart
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The time scale under the windows: the time of every few bars, by the aggregation's unit. */
class TimeScaleRenderer(private val chart: ProChart) : BaseTimeScaleRenderer(chart) {

    override fun draw(layer: ViewLayer, canvas: Canvas, window: ChartWindow?, windowsContainer: WindowContainer?) {
        if (window == null || chart.mainSeries.count == 0) return
        val paint = settings.paint
        val format = SimpleDateFormat(if (chart.aggregationType.period < AggregationType.D1.period) "HH:mm" else "dd MMM", Locale.getDefault())
        val labelWidth = paint.measureText("00 MMM") * 1.5
        // every is the number of bars per label: a 60-pixel label width over 8-pixel bars gives 8,
        // and bars wider than a label give 1.
        val every = Math.max(1, Math.ceil(labelWidth / window.barWidth).toInt())
        val y = bounds.bottom - paint.descent()
        // Rounds down to a multiple of every, so labels stay on the same bars while the chart
        // scrolls: last bar 103 with every 8 starts at 96.
        var i = window.lastVisibleBar - window.lastVisibleBar % every
        while (i >= window.firstVisibleBar) {
            val x = window.barX(i)
            if (x > window.clipRect.left && x < window.clipRect.right) {
                val text = format.format(Date(chart.mainSeries[i].time))
                canvas.drawText(text, x - paint.measureText(text) / 2, y, paint)
            }
            i -= every
        }
    }
}
