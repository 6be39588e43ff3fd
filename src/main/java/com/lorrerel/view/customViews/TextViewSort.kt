package com.lorrerel.view.customViews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A column header that shows the direction its column is sorted in by an arrow after its text. */
class TextViewSort(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private lateinit var title: CharSequence

    override fun setText(text: CharSequence?, type: BufferType?) {
        title = text?.removeSuffix(" ▲")?.removeSuffix(" ▼") ?: ""
        super.setText(text, type)
    }

    fun setSortUp() = setText("$title ▲")

    fun setSortDown() = setText("$title ▼")

    fun clearSort() = setText(title)
}
