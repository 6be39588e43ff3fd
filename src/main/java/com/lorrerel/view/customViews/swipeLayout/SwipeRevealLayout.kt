package com.lorrerel.view.customViews.swipeLayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * A list row whose main view (the last child) slides left to show the views behind it (the other children,
 * at the right edge): open slides it by their width, close slides it back. A horizontal drag moves it and, let go,
 * it opens when dragged past half the width (onSwiped hears the new state).
 */
class SwipeRevealLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var isOpened = false
        private set

    private val mainView get() = if (childCount > 0) getChildAt(childCount - 1) else null

    private val revealWidth get() = (0 until childCount - 1).map { getChildAt(it).width }.max() ?: 0

    fun open(animate: Boolean) = slide(true, animate)

    fun close(animate: Boolean) = slide(false, animate)

    var onSwiped: ((Boolean) -> Unit)? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var dragging = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (Math.abs(event.x - downX) > touchSlop) {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val view = mainView ?: return false
        val start = if (isOpened) -revealWidth.toFloat() else 0f
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> view.translationX = (start + event.x - downX).coerceIn(-revealWidth.toFloat(), 0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                slide(view.translationX < -revealWidth / 2f, true)
                onSwiped?.invoke(isOpened)
            }
        }
        return true
    }

    private fun slide(open: Boolean, animate: Boolean) {
        isOpened = open
        val x = if (open) -revealWidth.toFloat() else 0f
        val view = mainView ?: return
        if (animate) view.animate().translationX(x).start() else view.translationX = x
    }
}
