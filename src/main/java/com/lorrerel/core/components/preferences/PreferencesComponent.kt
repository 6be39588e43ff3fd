/*
 * Holds the app's private "preferences" SharedPreferences file, opened by init; reading
 * preferences before init throws, because the lateinit field is still unset.
 */
package com.lorrerel.core.components.preferences

import android.content.Context
import android.content.SharedPreferences
import com.lorrerel.profinanceapi.components.ApiComponent

/** The app's preferences file. */
object PreferencesComponent : ApiComponent {
    lateinit var preferences: SharedPreferences
        private set

    fun init(context: Context) {
        preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)
    }
}
