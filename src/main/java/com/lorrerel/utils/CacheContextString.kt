package com.lorrerel.utils

import android.content.Context

/** Strings of a context, each read once. */
class CacheContextString(private val context: Context) {
    private val strings = HashMap<Int, String>()

    fun getString(id: Int): String = strings.getOrPut(id) { context.getString(id) }
}
