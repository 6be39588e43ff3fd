/*
 * Keeps one stroke Paint in step with the pen's fields, so drawing code can use paint directly.
 * Dash lengths scale with width, so setting width rebuilds the dash effect, and setting dashStyle
 * rebuilds it with the current width.
 */
package com.lorrerel.utils.canvasUtils

import android.graphics.Color
import android.graphics.Paint
import com.lorrerel.utils.side.DashStyle

/** Colour, width, dash, join and style of a line, kept in one Paint. */
class Pen(color: Int = Color.BLACK, width: Float = 1f, dashStyle: DashStyle = DashStyle.SOLID, antiAlias: Boolean = true) {
    val paint = Paint().apply {
        isAntiAlias = antiAlias
        style = Paint.Style.STROKE
    }
    var color: Int = color
        set(value) { field = value; paint.color = value }
    var width: Float = width
        set(value) { field = value; paint.strokeWidth = value; paint.pathEffect = dashStyle.effect(value) }
    var dashStyle: DashStyle = dashStyle
        set(value) { field = value; paint.pathEffect = value.effect(width) }
    var join: Paint.Join
        get() = paint.strokeJoin
        set(value) { paint.strokeJoin = value }
    var style: Paint.Style
        get() = paint.style
        set(value) { paint.style = value }

    /**
     * Property initializers bypass the setters, so the constructor values reach the paint only
     * here.
     */
    init {
        paint.color = color
        paint.strokeWidth = width
        paint.pathEffect = dashStyle.effect(width)
    }
}
