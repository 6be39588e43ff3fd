package com.lorrerel.utils.extensions

import com.lorrerel.MainApp

/** Tablets run in landscape, phones in portrait: the value setOrientation takes. */
fun defaultOrientation(): Boolean = MainApp.Companion.isTablet()
