/*
 * SettingsProvider keeps the language in a private preferences file and pairs it with a fixed
 * theme; SettingsApplier sets both on an activity, which must happen before its views inflate for
 * the theme to show.
 */
package com.lorrerel.utils.settings

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import com.lorrerel.MainApp
import com.lorrerel.utradedelta.R
import java.util.Locale

/** The look of the app: theme and language. */
class Settings(val theme: Int, val language: String)

object SettingsProvider {
    private const val LANGUAGE = "language"

    private fun preferences() = MainApp.context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /** The saved settings; a language given here is saved as the new one. */
    @JvmStatic
    fun current(language: String? = null): Settings {
        // apply writes in the background, but the read just below already sees the new value.
        if (language != null) preferences().edit().putString(LANGUAGE, language).apply()
        // With nothing saved, falls back to the default locale's language, which SettingsApplier
        // itself overwrites.
        return Settings(R.style.LorreRelDark, preferences().getString(LANGUAGE, null) ?: Locale.getDefault().language)
    }
}

object SettingsApplier {
    @JvmStatic
    fun apply(activity: Activity, settings: Settings) {
        activity.setTheme(settings.theme)
        val locale = Locale(settings.language)
        Locale.setDefault(locale)
        // Both the activity's and the application's resources get the locale, so strings read
        // through either context match.
        for (resources in listOf(activity.resources, activity.applicationContext.resources)) {
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
