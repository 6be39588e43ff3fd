package com.lorrerel.profinanceapi.models.keys

/** An option contract of an expiration, by strike and type. */
data class OptionKey(val strike: Double, val type: Int)
