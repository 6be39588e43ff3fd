package com.lorrerel.core.services.storage

import android.content.SharedPreferences
import com.lorrerel.utils.enums.SettingsUtil

/** The "don't ask again" choices of the confirmation dialogs, kept in the app's preferences. */
class PFixMessageType14(private val preferences: SharedPreferences) {
    fun isSaved(key: SettingsUtil): Boolean = preferences.getBoolean(key.name, false)

    fun save(key: SettingsUtil, value: Boolean) = preferences.edit().putBoolean(key.name, value).apply()
}
