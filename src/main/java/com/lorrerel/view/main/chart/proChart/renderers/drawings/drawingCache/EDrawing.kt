/*
 * Lists the drawing tools with their list group and the number of points that place each one.
 * createDataCacheTool gives Fibonacci retracement the subclass that carries levels, and every
 * other tool the plain data.
 */
package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache

import com.lorrerel.view.main.chart.proChart.renderers.drawings.EDrawingType
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci.BaseFibonacciDataCacheTool

/** The drawing tools, their group and how many points place them. */
enum class EDrawing(val type: EDrawingType, val pointsCount: Int) {
    TREND_LINE(EDrawingType.LINES, 2),
    HORIZONTAL_LINE(EDrawingType.LINES, 1),
    FIBONACCI_RETRACEMENT(EDrawingType.FIBONACCI, 2),
    GANN_FAN(EDrawingType.GAN, 2),
    RECTANGLE(EDrawingType.POLYGON, 2);

    fun createDataCacheTool(): DataCacheTool = if (this == FIBONACCI_RETRACEMENT) BaseFibonacciDataCacheTool(this) else DataCacheTool(this)
}
