/*
 * Wraps one EditText in a frame, so a login field can be declared in a layout with the text
 * field's own attributes; its text is read, set and cleared through the inner field.
 */
package com.lorrerel.view.customViews

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout

/**
 * A field of the login screens; takes android:hint and android:inputType from its layout.
 */
class CustomLoginField(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * The field is built from the frame's attributes, which is how it gets the hint and input
     * type; clearing its id keeps it from carrying the frame's id.
     */
    private val field = EditText(context, attrs).apply { id = NO_ID }

    init {
        addView(field, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The frame received the same attributes, so its background and padding are dropped and
        // only the inner field shows them.
        background = null
        setPadding(0, 0, 0, 0)
    }

    fun getText(): String = field.text.toString()

    fun setText(text: String) = field.setText(text)

    fun clear() = field.text.clear()
}
