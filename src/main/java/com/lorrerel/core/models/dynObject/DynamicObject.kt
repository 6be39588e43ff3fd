package com.lorrerel.core.models.dynObject

/** A row of an editable list: its title and value, shown while visible; a tap runs its action. */
open class DynamicObject(val title: String, private val visible: () -> Boolean = { true }, val onClick: () -> Unit = {}) {
    private var current: Any? = null

    fun isVisible() = visible()

    fun getValue() = current

    fun setValue(value: Any?) {
        current = value
    }
}
