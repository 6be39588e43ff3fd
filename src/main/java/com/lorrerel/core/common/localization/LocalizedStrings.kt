package com.lorrerel.core.common.localization

/** The lookup screen names the app's localized strings under this package. */
typealias LocalizedStrings = com.lorrerel.core.app.localization.LocalizedStrings
