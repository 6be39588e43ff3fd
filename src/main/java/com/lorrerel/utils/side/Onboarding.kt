package com.lorrerel.utils.side

/** A screen of the onboarding tour. */
interface Onboarding {
    val imgResId: Int
}
