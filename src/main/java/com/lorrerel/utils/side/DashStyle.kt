package com.lorrerel.utils.side

import android.graphics.DashPathEffect
import android.graphics.PathEffect

/** Line dash patterns of the chart pens, as multiples of the line width. */
enum class DashStyle(private val intervals: FloatArray?) {
    SOLID(null),
    DASH(floatArrayOf(4f, 2f)),
    DOT(floatArrayOf(1f, 2f)),
    DASH_DOT(floatArrayOf(4f, 2f, 1f, 2f));

    fun effect(width: Float): PathEffect? =
        intervals?.let { DashPathEffect(FloatArray(it.size) { i -> it[i] * Math.max(width, 1f) }, 0f) }
}
