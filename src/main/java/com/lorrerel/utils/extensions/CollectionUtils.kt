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

/** The list helpers as Java and Kotlin callers name them, CollectionUtils.x(...). */
object CollectionUtils {
    @JvmStatic
    fun joinLines(list: List<*>): String = com.lorrerel.utils.extensions.joinLines(list)

    @JvmStatic
    fun joinToString(list: List<*>): String = com.lorrerel.utils.extensions.joinToString(list)

    @JvmStatic
    fun <T> addAll(list: MutableList<T>, items: Collection<T>) = list.addAll(items)

    @JvmStatic
    fun <T> replaceAll(list: MutableList<T>, items: List<T>) = com.lorrerel.utils.extensions.replaceAll(list, items)

    /** The watch-list's mini charts' name for replaceAll. */
    @JvmStatic
    fun <T> replaceItems(list: MutableList<T>, items: List<T>) = com.lorrerel.utils.extensions.replaceAll(list, items)
}

/** The index of the item, null when the list doesn't hold it. */
fun <T> List<T>.indexOfOrNull(item: T): Int? = indexOf(item).takeIf { it >= 0 }

fun <T> MutableList<T>.replaceContent(items: List<T>) = replaceAll(this, items)
