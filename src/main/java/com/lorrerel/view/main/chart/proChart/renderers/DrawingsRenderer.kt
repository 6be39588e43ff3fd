/*
 * Keeps a window's drawings in one list in paint order, draws each clipped to the window and finds
 * the drawing under a point; removeTool drops one from the list.
 */
package com.lorrerel.view.main.chart.proChart.renderers

import android.graphics.Canvas
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.chart.ChartWindow
import com.lorrerel.view.main.chart.ViewLayer
import com.lorrerel.view.main.chart.WindowContainer
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.ToolView

/** The drawings of a window. */
class DrawingsRenderer(chartBase: ChartBase) : BaseRenderer(chartBase) {
    val tools = ArrayList<ToolView>()

    fun removeTool(toolView: ToolView) {
        tools.remove(toolView)
    }

    /** The drawing near the point, the last drawn first. */
    fun toolAt(x: Float, y: Float, window: ChartWindow): ToolView? = tools.lastOrNull { it.hitTest(x, y, window) }

    override fun draw(layer: ViewLayer, canvas: Canvas, window: ChartWindow?, windowsContainer: WindowContainer?) {
        if (window == null) return
        canvas.save()
        canvas.clipRect(window.clipRect)
        // The list order is the paint order, so a later tool covers an earlier one; toolAt
        // searches from the end to return that topmost tool.
        tools.forEach { it.draw(canvas, window) }
        canvas.restore()
    }
}
