package com.lorrerel.view.customViews

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/** A horizontal carousel whose cards shrink with their distance from the centre; the centred card is the current one. */
class CenterZoomLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        zoom()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        zoom()
        return scrolled
    }

    /** The adapter position of the card nearest the centre (RecyclerView.NO_POSITION when empty). */
    fun currentPosition(): Int {
        val centre = width / 2f
        val child = (0 until childCount).mapNotNull { getChildAt(it) }.minBy { abs((getDecoratedLeft(it) + getDecoratedRight(it)) / 2f - centre) }
        return child?.let { getPosition(it) } ?: RecyclerView.NO_POSITION
    }

    private fun zoom() {
        val centre = width / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val distance = abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2f - centre)
            val scale = 1f - MAX_SHRINK * minOf(1f, distance / centre.coerceAtLeast(1f))
            child.scaleX = scale
            child.scaleY = scale
        }
    }

    companion object {
        private const val MAX_SHRINK = 0.15f
    }
}
