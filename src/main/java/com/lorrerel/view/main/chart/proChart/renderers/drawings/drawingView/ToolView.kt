/*
 * Turns a drawing's stored time and price points into screen line segments for its tool kind. draw
 * strokes those segments with the pen's paint, and hitTest measures a point's distance to the same
 * segments, so drawing and hit-testing share one geometry.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView

import android.graphics.Canvas
import android.graphics.PointF
import com.lorrerel.view.main.chart.ChartWindow
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci.BaseFibonacciDataCacheTool

/** A drawing on the chart: draws its tool's geometry from its points and finds whether a touch hits it. */
class ToolView(val dataCacheTool: DataCacheTool) {

    fun getProperties(): List<Any> = dataCacheTool.getProperties()

    /**
     * x comes from the point's time through the converter, plus half a bar, so points sit mid-bar.
     */
    private fun screenPoints(window: ChartWindow): List<PointF> = dataCacheTool.points.map {
        PointF(window.converter.toX(it.time.toDouble()) + (window.barWidth / 2).toFloat(), window.converter.toY(it.price))
    }

    /** The segments the tool draws, as x1, y1, x2, y2. */
    fun segments(window: ChartWindow): List<FloatArray> {
        val p = screenPoints(window)
        if (p.isEmpty()) return emptyList()
        val left = window.clipRect.left
        val right = window.clipRect.right
        // A horizontal line, or any tool with only one point so far, becomes a full clip-width
        // line at the first point's price.
        if (dataCacheTool.toolType == EDrawing.HORIZONTAL_LINE || p.size < 2) return listOf(floatArrayOf(left, p[0].y, right, p[0].y))
        val a = p[0]
        val b = p[1]
        return when (dataCacheTool.toolType) {
            EDrawing.FIBONACCI_RETRACEMENT -> (dataCacheTool as BaseFibonacciDataCacheTool).levelsOptions.map {
                // Level 0 lands on b and level 1 on a: with a.y 100 and b.y 300, level 0.5 gives y
                // 200. Each level runs from the leftmost point to the clip's right edge.
                val y = b.y + (a.y - b.y) * it.level.toFloat()
                floatArrayOf(Math.min(a.x, b.x), y, right, y)
            }
            EDrawing.GANN_FAN -> listOf(1f, 2f, 0.5f).map {
                val dx = b.x - a.x
                val dy = (b.y - a.y) * it
                // Each ray starts at a, uses b's slope scaled by 1, 2 or 0.5, and is stretched to
                // the clip edge on b's side: a.x 100, b.x 150 and right 400 give scale 6. Equal x
                // values keep scale 1.
                val scale = if (dx != 0f) ((if (dx < 0f) left else right) - a.x) / dx else 1f
                floatArrayOf(a.x, a.y, a.x + dx * scale, a.y + dy * scale)
            }
            EDrawing.RECTANGLE -> listOf(floatArrayOf(a.x, a.y, b.x, a.y), floatArrayOf(b.x, a.y, b.x, b.y),
                    floatArrayOf(b.x, b.y, a.x, b.y), floatArrayOf(a.x, b.y, a.x, a.y))
            else -> listOf(floatArrayOf(a.x, a.y, b.x, b.y))
        }
    }

    fun draw(canvas: Canvas, window: ChartWindow) {
        val paint = dataCacheTool.pen.paint
        segments(window).forEach { canvas.drawLine(it[0], it[1], it[2], it[3], paint) }
    }

    /** True when the point lies within a finger's width of one of the segments. */
    fun hitTest(x: Float, y: Float, window: ChartWindow): Boolean {
        val tolerance = 12 * window.chart.resources.displayMetrics.density
        return segments(window).any { distance(x, y, it) <= tolerance }
    }

    private fun distance(x: Float, y: Float, s: FloatArray): Float {
        val dx = s[2] - s[0]
        val dy = s[3] - s[1]
        val length = dx * dx + dy * dy
        // t is the projection onto the segment clamped to it, so the nearest point lies on the
        // segment. For segment (0,0)-(10,0) and point (15,3), t clamps to 1 and the distance is
        // hypot(5,3), about 5.83. A zero-length segment measures to its start.
        val t = if (length == 0f) 0f else Math.max(0f, Math.min(1f, ((x - s[0]) * dx + (y - s[1]) * dy) / length))
        return Math.hypot((x - s[0] - t * dx).toDouble(), (y - s[1] - t * dy).toDouble()).toFloat()
    }
}
