/*
 * Sets or clears only the underline bit in the view's paint flags; other flags stay.
 */
package com.lorrerel.utils.extensions

import android.graphics.Paint
import android.widget.TextView

fun setUnderline(view: TextView) {
    view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

fun removeUnderline(view: TextView) {
    view.paintFlags = view.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
}
