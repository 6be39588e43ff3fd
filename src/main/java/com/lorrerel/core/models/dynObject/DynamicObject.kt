package com.lorrerel.core.models.dynObject

/**
 * A row of a form or a list: its title, whether it shows (one lambda, read as visibility, visibilityCondition and
 * visibleCondition), the action of a tap, and its value as text. An order or position form's row reads and writes
 * its text through the presenter (a row with no writer is read-only); another row keeps the text it is given.
 * The settings rows below keep a typed setting where the app reads it and write a change back there.
 */
open class DynamicObject @JvmOverloads constructor(
    val title: String,
    var visibility: () -> Boolean = { true },
    val onClick: () -> Unit = {}
) {
    private var reader: (() -> String?)? = null
    private var writer: ((String) -> Unit)? = null
    private var text: String? = null

    constructor(title: String, reader: () -> String?, writer: ((String) -> Unit)?, visibility: () -> Boolean) : this(title, visibility) {
        this.reader = reader
        this.writer = writer
    }

    val visibilityCondition get() = visibility

    val visibleCondition get() = visibility

    fun isVisible() = visibility()

    fun isEditable() = reader == null || writer != null

    fun getValue(): String? = reader?.invoke() ?: text

    fun setValue(value: Any?) {
        if (reader == null) text = value?.toString() else writer?.invoke(value?.toString() ?: "")
    }

    open class Value<T>(title: String, private val read: () -> T, private val write: (T) -> Unit) : DynamicObject(title) {
        var setting: T
            get() = read()
            set(value) = write(value)
    }

    class Header(title: String) : DynamicObject(title)

    class Check(title: String, read: () -> Boolean, write: (Boolean) -> Unit) : Value<Boolean>(title, read, write)

    /** A colour out of the ones offered. */
    class ColorPick(title: String, val colors: List<Int>, read: () -> Int, write: (Int) -> Unit) : Value<Int>(title, read, write)

    /** The index of the chosen option. */
    class ListOption(title: String, val options: List<String>, read: () -> Int, write: (Int) -> Unit) : Value<Int>(title, read, write)

    class InputNumber(title: String, read: () -> Double, write: (Double) -> Unit) : Value<Double>(title, read, write)

    /** The indexes of the checked options. */
    class ListCheck(title: String, val options: List<String>, read: () -> Set<Int>, write: (Set<Int>) -> Unit) : Value<Set<Int>>(title, read, write)
}
