package com.lorrerel.view.customViews.swipeLayout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A list row whose main view (the last child) slides left to show the views behind it (the other children,
 * at the right edge): open slides it by their width, close slides it back.
 */
class SwipeRevealLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var isOpened = false
        private set

    private val mainView get() = if (childCount > 0) getChildAt(childCount - 1) else null

    private val revealWidth get() = (0 until childCount - 1).map { getChildAt(it).width }.max() ?: 0

    fun open(animate: Boolean) = slide(true, animate)

    fun close(animate: Boolean) = slide(false, animate)

    private fun slide(open: Boolean, animate: Boolean) {
        isOpened = open
        val x = if (open) -revealWidth.toFloat() else 0f
        val view = mainView ?: return
        if (animate) view.animate().translationX(x).start() else view.translationX = x
    }
}
