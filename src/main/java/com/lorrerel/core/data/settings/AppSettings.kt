package com.lorrerel.core.data.settings

/** The order tool's name for the app's session settings (core.app.settings.AppSettings.AppSession). */
object AppSettings {
    object AppSession {
        /** Option 3: stop loss / take profit are given as offsets by default. */
        @JvmStatic
        fun hasOption(option: Int) = option == 3 && com.lorrerel.core.app.settings.AppSettings.AppSession.isSlTpInOffsetByDefault(0)

        @JvmStatic
        fun isAmountInLots() = com.lorrerel.core.app.settings.AppSettings.AppSession.isQuantityInLots()
    }
}
