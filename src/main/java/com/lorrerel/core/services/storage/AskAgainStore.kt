package com.lorrerel.core.services.storage

import android.content.SharedPreferences
import com.lorrerel.utils.enums.AskAgainKey

/** The "don't ask again" choices of the confirmation dialogs, kept in the app's preferences. */
class AskAgainStore(private val preferences: SharedPreferences) {
    fun isSaved(key: AskAgainKey): Boolean = preferences.getBoolean(key.name, false)

    fun save(key: AskAgainKey, value: Boolean) = preferences.edit().putBoolean(key.name, value).apply()
}
