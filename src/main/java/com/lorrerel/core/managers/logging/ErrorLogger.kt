package com.lorrerel.core.managers.logging

import android.util.Log

/** Writes caught errors to the log. */
object ErrorLogger {
    fun log(tag: String, error: Exception) {
        Log.e(tag, error.message, error)
    }
}
