package com.lorrerel.core.app.localization

import com.lorrerel.MainApp

/** Strings of the app's resources in the language the app is set to. */
object LocalizedStrings {
    fun getString(resId: Int): String = MainApp.context.getString(resId)
}
