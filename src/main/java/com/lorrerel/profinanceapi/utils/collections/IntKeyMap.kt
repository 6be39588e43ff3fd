package com.lorrerel.profinanceapi.utils.collections

/** Stand-in: A map keyed by Int. */
class IntKeyMap<T> {
    private val map = HashMap<Int, T>()

    operator fun get(key: Int): T? = map[key]

    operator fun set(key: Int, value: T) {
        map[key] = value
    }
}
