/*
 * Restyles the view's current typeface as bold, so the font family stays the same.
 */
package com.lorrerel.utils.extensions

import android.content.res.Resources
import android.graphics.Typeface
import android.widget.TextView

object TextViewUtils {
    /** Draws the text bold. */
    @JvmStatic
    fun embolden(textView: TextView, resources: Resources) = textView.setTypeface(textView.typeface, Typeface.BOLD)
}
