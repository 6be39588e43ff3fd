package com.lorrerel.core.services.resources

/** The portfolio performance screen's name for the app's localized strings. */
typealias StringProvider = com.lorrerel.core.app.localization.LocalizedStrings
