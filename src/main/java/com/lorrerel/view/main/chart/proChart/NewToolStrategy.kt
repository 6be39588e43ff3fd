package com.lorrerel.view.main.chart.proChart

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.ToolPoint
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.ToolView

/** Places a new drawing: each tap on the chart gives the next point, and the last one adds it to the main window. */
class NewToolStrategy(private val chart: ProChart) {
    private var tool: DataCacheTool? = null

    val isDrawing: Boolean
        get() = tool != null

    fun startDrawing(drawing: EDrawing) {
        tool = drawing.createDataCacheTool()
    }

    /** Adds the point under the tap; returns the finished drawing. */
    fun addPoint(x: Float, y: Float): ToolView? {
        val current = tool ?: return null
        val window = chart.mainWindow ?: return null
        val index = Math.max(0, Math.min(chart.mainSeries.count - 1, window.barAt(x)))
        if (chart.mainSeries.count == 0) return null
        current.points.add(ToolPoint(chart.mainSeries[index].time, window.converter.fromY(y)))
        if (current.points.size < current.toolType.pointsCount) return null
        tool = null
        val view = ToolView(current)
        window.drawingsRenderer?.tools?.add(view)
        return view
    }
}
