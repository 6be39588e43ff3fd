package com.lorrerel.utils.canvasUtils

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF

object CanvasUtils {

    /** Resets the path to a polyline through the points. */
    @JvmStatic
    fun setPathPoints(path: Path, points: Array<PointF>) {
        path.reset()
        points.forEachIndexed { i, p -> if (i == 0) path.moveTo(p.x, p.y) else path.lineTo(p.x, p.y) }
    }

    /** Draws one segment as a path, so that dashed pens keep their pattern. */
    @JvmStatic
    fun drawPathLine(canvas: Canvas, path: Path, paint: Paint, x1: Float, y1: Float, x2: Float, y2: Float) {
        path.reset()
        path.moveTo(x1, y1)
        path.lineTo(x2, y2)
        canvas.drawPath(path, paint)
    }

    /** Draws the text on a filled plate whose right edge and vertical centre are at the point. */
    @JvmStatic
    fun drawStringInPlate(canvas: Canvas, data: StringInPlateData, text: String, point: PointF, textColor: Int, textSize: Float, backgroundColor: Int) {
        data.textPaint.color = textColor
        data.textPaint.textSize = textSize
        data.textPaint.getTextBounds(text, 0, text.length, data.textBounds)
        val padding = textSize / 4
        data.plate.set(point.x - data.textBounds.width() - 2 * padding, point.y - data.textBounds.height() / 2f - padding,
                point.x, point.y + data.textBounds.height() / 2f + padding)
        data.platePaint.color = backgroundColor
        canvas.drawRect(data.plate, data.platePaint)
        canvas.drawText(text, data.plate.left + padding, data.plate.bottom - padding, data.textPaint)
    }
}
