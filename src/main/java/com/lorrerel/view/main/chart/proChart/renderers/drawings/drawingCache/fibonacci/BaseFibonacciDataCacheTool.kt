package com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci

import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.DataCacheTool
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing

/** A level of a Fibonacci tool, as a fraction of the move between its two points. */
class FibonacciLevelOptions(var level: Double)

open class BaseFibonacciDataCacheTool(toolType: EDrawing) : DataCacheTool(toolType) {
    val levelsOptions = arrayListOf(0.0, 0.236, 0.382, 0.5, 0.618, 1.0).mapTo(ArrayList()) { FibonacciLevelOptions(it) }

    override fun getProperties(): List<Any> = super.getProperties() + levelsOptions
}
