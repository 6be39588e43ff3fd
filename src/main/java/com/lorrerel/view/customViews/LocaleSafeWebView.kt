package com.lorrerel.view.customViews

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.webkit.WebView
import java.util.Locale

/**
 * A WebView that keeps the app's language: creating a WebView resets the locale of the context's
 * resources to the system's, so the app's locale is put back after construction.
 */
class LocaleSafeWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    init {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale.getDefault())
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }
}
