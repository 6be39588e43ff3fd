package com.lorrerel.utils

import android.util.Base64
import java.security.MessageDigest

/** Turns a user name into the name of that user's files, so the name itself is not seen in them. */
object NameEncoder {
    fun encode(name: String): String =
        Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(name.toByteArray()), Base64.NO_WRAP)
}
