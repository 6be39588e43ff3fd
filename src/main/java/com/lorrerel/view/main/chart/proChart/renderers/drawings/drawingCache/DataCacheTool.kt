package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache

import android.graphics.Color
import com.lorrerel.view.main.chart.proChart.indicators.IndicatorPen

/** A point of a drawing: a bar time and a price. */
class ToolPoint(var time: Long, var price: Double)

/** What a drawing is: its tool, points and pen. */
open class DataCacheTool(val toolType: EDrawing) {
    val points = ArrayList<ToolPoint>()
    val pen = IndicatorPen(toolType.name, Color.rgb(0x2F, 0x80, 0xED))

    /** What the drawing settings screen edits. */
    open fun getProperties(): List<Any> = listOf(pen)
}
