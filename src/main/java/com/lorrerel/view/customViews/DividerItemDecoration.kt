/*
 * Reserves a gap under every row as tall as the divider, then paints the divider into that gap
 * after the rows are drawn.
 */
package com.lorrerel.view.customViews

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Draws the divider under each row of a list but the last, indented from the left by leftPadding pixels. */
class DividerItemDecoration @JvmOverloads constructor(private val divider: Drawable?, private val leftPadding: Int = 0) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every row gets the gap, the last one included; a null divider reserves none.
        outRect.set(0, 0, 0, divider?.intrinsicHeight ?: 0)
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        // The loop stops one short of the children laid out now, so the lowest child on screen
        // gets no divider.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            // Adding the bottom margin puts the divider into the reserved gap; a drawable that
            // reports no height is still drawn 1 px tall.
            drawable.setBounds(parent.paddingLeft + leftPadding, top, parent.width - parent.paddingRight, top + drawable.intrinsicHeight.coerceAtLeast(1))
            drawable.draw(canvas)
        }
    }
}
