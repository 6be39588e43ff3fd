package com.lorrerel.utils.extensions

/** Messages of a list as one text: one per line, or comma-separated. */
fun joinLines(list: List<*>): String = list.joinToString("\n")

fun joinToString(list: List<*>): String = list.joinToString()

/** Puts the item first. */
fun <T> addToTop(list: MutableList<T>, item: T) = list.add(0, item)

/** The list takes the items in place of its own. */
fun <T> replaceAll(list: MutableList<T>, items: List<T>) {
    list.clear()
    list.addAll(items)
}

/** The list helpers as the callers that name the class call them (Java statics, and the lookup's CollectionUtils.replaceAll). */
object CollectionUtils {
    @JvmStatic
    fun joinLines(list: List<*>): String = com.lorrerel.utils.extensions.joinLines(list)

    @JvmStatic
    fun joinToString(list: List<*>): String = com.lorrerel.utils.extensions.joinToString(list)

    @JvmStatic
    fun <T> replaceAll(list: MutableList<T>, items: List<T>) = com.lorrerel.utils.extensions.replaceAll(list, items)

    /** The list, handed on as a read-only one (an adapter's items), takes the items in place of its own. */
    @JvmStatic
    fun <T> replaceItems(list: List<T>, items: List<T>) = com.lorrerel.utils.extensions.replaceAll(list as MutableList<T>, items)
}
