/*
 * Each sector is added with a block that sets its colour and a share function. Every draw calls
 * each share function again, so redraw shows new values without adding the sectors again.
 */
package com.lorrerel.view.customViews.sectorDiagram

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring of sectors sized by their shares of the whole; the selected sector is drawn wider. A share that is
 * not a positive number draws nothing.
 */
class SectorDiagram(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val sectors = ArrayList<Sector>()
    private var selected: Int? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    fun addSector(init: (Sector) -> Unit) {
        sectors.add(Sector().apply(init))
    }

    fun selectSector(index: Int?, animate: Boolean) {
        selected = index
        invalidate()
    }

    fun clear() {
        sectors.clear()
        selected = null
        invalidate()
    }

    fun redraw() = invalidate()

    override fun onDraw(canvas: Canvas) {
        // A share that is negative, zero or NaN fails the > 0 test and counts as 0.
        val shares = sectors.map { it.percent().takeIf { share -> share > 0 } ?: 0.0 }
        val total = shares.sum()
        if (total <= 0) return
        // The oval is inset by the ring width, so even the selected stroke, 1.5 times as wide and
        // centred on the oval, stays inside the view; a 400 px square gives a ring of 50 and an
        // oval from 50 to 350.
        val ring = Math.min(width, height) / 8f
        val oval = RectF(ring, ring, width - ring, height - ring)
        var start = -90f
        sectors.forEachIndexed { i, sector ->
            val sweep = (shares[i] / total * 360).toFloat()
            paint.color = sector.color
            paint.strokeWidth = if (i == selected) ring * 1.5f else ring
            canvas.drawArc(oval, start, sweep, false, paint)
            start += sweep
        }
    }
}
