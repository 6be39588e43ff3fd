package com.lorrerel.core.events

/** The size of the main screen as last laid out; dialogs take their height from it in either orientation. */
object LayoutSizeStore {
    private var width = 0
    private var height = 0

    fun updateWidth(width: Int) {
        this.width = width
    }

    fun updateHeight(height: Int) {
        this.height = height
    }

    fun getDialogHeight(): Int = maxOf(width, height)

    fun getLandscapeDialogHeight(): Int = minOf(width, height)

    /** What the screen opened next shows (the chart, info or depth of a symbol id): set before it opens. */
    @JvmStatic
    var selectedItem: Any? = null

    @JvmStatic
    fun saveValue(value: Any?) {
        selectedItem = value
    }

    /** The position the chart was last opened on, if it was a position. */
    val selectedPosition get() = selectedItem as? com.lorrerel.profinanceapi.records.Position
}
