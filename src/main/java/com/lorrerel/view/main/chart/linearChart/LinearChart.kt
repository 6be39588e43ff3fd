package com.lorrerel.view.main.chart.linearChart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.view.main.chart.proChart.XYChartBase
import com.lorrerel.view.main.chart.proChart.renderers.formatters.ChartNumberFormatter

/**
 * A simple linear chart: the points joined by a line from left to right, dots on them with DOT_LINE, the
 * highest and lowest value written by the main formatter.
 */
class LinearChart(context: Context, attrs: AttributeSet?) : XYChartBase(context, attrs) {
    var items: List<LinearChartItem> = emptyList()
        private set
    private var style = LinearChartStyle.LINE
    private var formatter: ChartNumberFormatter? = null
    var xScale = 1.0
    var symbol: SymbolInfo? = null
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(47, 128, 237); strokeWidth = 4f }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textSize = 28f }

    fun initChart() {
        items = emptyList()
    }

    fun setStyle(style: LinearChartStyle) {
        this.style = style
    }

    fun setMainNumberFormatter(formatter: ChartNumberFormatter) {
        this.formatter = formatter
    }

    /** The points in time order; one point a period (ms) wide; the other series are not drawn here. */
    fun setData(items: List<LinearChartItem>, period: Long, series: List<*>) {
        this.items = items.sortedBy { it.time }
    }

    override fun onDraw(canvas: Canvas) {
        if (items.isEmpty()) return
        val min = items.minBy { it.value }!!.value
        val max = items.maxBy { it.value }!!.value
        val top = textPaint.textSize * 2
        val height = height - top * 2
        val step = if (items.size > 1) width.toFloat() / (items.size - 1) else 0f
        fun y(value: Double) = top + (if (max == min) height / 2.0 else (max - value) / (max - min) * height).toFloat()
        items.forEachIndexed { i, item ->
            if (i > 0) canvas.drawLine(step * (i - 1), y(items[i - 1].value), step * i, y(item.value), linePaint)
            if (style == LinearChartStyle.DOT_LINE) canvas.drawCircle(step * i, y(item.value), 6f, linePaint)
        }
        canvas.drawText(formatter?.format(max) ?: max.toString(), 0f, textPaint.textSize, textPaint)
        canvas.drawText(formatter?.format(min) ?: min.toString(), 0f, this.height - textPaint.textSize / 2, textPaint)
    }
}
