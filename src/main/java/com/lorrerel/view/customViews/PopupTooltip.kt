/*
 * Works as a builder: each setter stores an option and returns the same tooltip, and each call to
 * show builds a new PopupWindow from those options. root only supplies the context for the text
 * view.
 */
package com.lorrerel.view.customViews

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/** A short text shown in a popup beside the view it explains. */
class PopupTooltip private constructor(private val root: View, private val anchor: View) {
    enum class Position { BOTTOM }

    private var position = Position.BOTTOM
    private var text = ""
    private var cancelable = true
    private var animated = false

    fun setPosition(position: Position) = apply { this.position = position }

    fun setText(text: String) = apply { this.text = text }

    fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

    fun setAnimated(animated: Boolean) = apply { this.animated = animated }

    fun show() {
        val content = TextView(root.context).apply {
            text = this@PopupTooltip.text
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.DKGRAY)
            setPadding(24, 16, 24, 16)
        }
        // The last argument makes the popup focusable only when it is cancelable. Together with
        // isOutsideTouchable, a touch outside closes a cancelable tooltip; nothing in this class
        // closes the other kind.
        val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, cancelable)
        popup.isOutsideTouchable = cancelable
        if (animated) {
            popup.animationStyle = android.R.style.Animation_Dialog
        }
        // Shows the tooltip below the anchor, lined up with its left edge.
        popup.showAsDropDown(anchor)
    }

    companion object {
        /**
         * Lets Java callers write PopupTooltip.create(root, anchor) without going through
         * Companion.
         */
        @JvmStatic
        fun create(root: View, anchor: View) = PopupTooltip(root, anchor)
    }
}
