/*
 * SharedPreferences helpers that each open an edit and apply it, so writes are asynchronous.
 * putValue picks the typed put by the value's runtime type and throws for other types; copyAll
 * feeds every entry of one store through it.
 */
@file:JvmName("PreferencesUtils")

package com.lorrerel.utils.extensions

import android.content.SharedPreferences

/** Stores a value of any preference type under its key. */
fun <T> putValue(preferences: SharedPreferences, key: String, value: T) = preferences.edit().apply {
    @Suppress("UNCHECKED_CAST")
    when (value) {
        is Boolean -> putBoolean(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Float -> putFloat(key, value)
        is String -> putString(key, value)
        is Set<*> -> putStringSet(key, value as Set<String>)
        // A null value deletes the key instead of storing anything.
        null -> remove(key)
        else -> throw IllegalArgumentException("Unsupported preference type for $key")
    }
}.apply()

/** The value under the key, or the default when there is none. */
fun <T> getValue(preferences: SharedPreferences, key: String, defaultValue: T): Any? = preferences.all[key] ?: defaultValue

fun removeKey(preferences: SharedPreferences, key: String) = preferences.edit().remove(key).apply()

/**
 * Each entry is written in its own edit, and keys found only in the target stay.
 */
fun copyAll(from: SharedPreferences, to: SharedPreferences) = from.all.forEach { (key, value) -> putValue(to, key, value) }

fun clearAll(preferences: SharedPreferences) = preferences.edit().clear().apply()
