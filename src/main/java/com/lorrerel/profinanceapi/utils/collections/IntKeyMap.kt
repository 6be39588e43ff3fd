package com.lorrerel.profinanceapi.utils.collections

/** A map keyed by Int. */
class IntKeyMap<T> {
    private val map = HashMap<Int, T>()

    operator fun get(key: Int): T? = map[key]

    operator fun set(key: Int, value: T) {
        map[key] = value
    }

    /** The count of keys and the key at an index, in ascending order. */
    fun size() = map.size

    fun keyAt(index: Int) = map.keys.sorted()[index]
}
