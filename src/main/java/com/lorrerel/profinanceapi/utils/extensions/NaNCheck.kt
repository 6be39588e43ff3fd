package com.lorrerel.profinanceapi.utils.extensions

/** The Kotlin extension form of DoubleExtensionsKt.isNotNaN. */
fun Double.isNotNaN(): Boolean = DoubleExtensionsKt.isNotNaN(this)
