@file:JvmName("CollectionUtils")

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

/** The watch-list's mini charts' name for replaceAll. */
fun <T> replaceItems(list: MutableList<T>, items: List<T>) = replaceAll(list, items)
