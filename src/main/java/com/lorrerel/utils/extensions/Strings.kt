package com.lorrerel.utils.extensions

/** A new String equal to the text (the Kotlin form of StringExtensionsKt.clone). */
fun copyString(text: String): String = StringExtensionsKt.clone(text)
