package com.lorrerel.utils.canvasUtils

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF

/** Reusable paints and rectangles for drawing a text on a plate. */
class StringInPlateData {
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val platePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    val textBounds = Rect()
    val plate = RectF()
}
