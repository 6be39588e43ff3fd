package com.lorrerel.profinanceapi.utils.security

import java.security.MessageDigest

/**
 * The one-time answer to the server's challenge: SHA-1 of challenge and password, hashed
 * again seqNum times (the one-time password scheme of RFC 2289), in hex.
 */
class PasswordEncoder {
    companion object {
        @JvmStatic
        fun encode(password: String, challenge: String?, seqNum: Long): String {
            val digest = MessageDigest.getInstance("SHA-1")
            var hash = digest.digest(((challenge ?: "") + password).toByteArray(Charsets.UTF_8))
            for (i in 0 until seqNum) hash = digest.digest(hash)
            return hash.joinToString("") { String.format("%02x", it) }
        }
    }
}
