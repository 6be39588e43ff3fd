/*
 * Holds the app's private "settings" SharedPreferences file, separate from preferences; init must
 * run first, or reading settings throws.
 */
package com.lorrerel.core.components.settings

import android.content.Context
import android.content.SharedPreferences
import com.lorrerel.profinanceapi.components.ApiComponent

/** The app's settings file. */
object SettingsComponent : ApiComponent {
    lateinit var settings: SharedPreferences
        private set

    fun init(context: Context) {
        settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    }
}
