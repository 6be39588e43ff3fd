package com.lorrerel.view.main.chart

import android.graphics.Canvas

/** One drawing pass of the chart (the windows, or the crosshair over them), drawn by its delegate. */
class ViewLayer(private val delegate: ViewLayerDelegate) {
    fun draw(canvas: Canvas) = delegate.draw(this, canvas)
}
