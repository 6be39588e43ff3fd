package com.lorrerel.core.models.dynObject

/**
 * A row of a form or a settings list: its title and whether it shows. The value rows read their value from
 * where the app keeps it and write a change back there.
 */
abstract class DynamicObject(val title: String) {
    var visibility: () -> Boolean = { true }

    open class Value<T>(title: String, private val read: () -> T, private val write: (T) -> Unit) : DynamicObject(title) {
        var value: T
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
