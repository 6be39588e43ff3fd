package com.lorrerel.core.app.settings

import com.lorrerel.core.components.preferences.PreferencesComponent
import com.lorrerel.core.services.storage.PFixMessageType14

class AppSettings {
    object AppSession {
        /** Screenshots and screen recordings are blocked when this is set. */
        fun isSecureScreenEnabled(): Boolean = PreferencesComponent.preferences.getBoolean("secure_screen", false)

        @JvmStatic
        fun getStorage() = PFixMessageType14(PreferencesComponent.preferences)
    }
}
