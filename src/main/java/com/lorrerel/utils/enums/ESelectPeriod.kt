package com.lorrerel.utils.enums

/** A period back from now that a history screen asks for. */
enum class ESelectPeriod(val days: Int) {
    WEEK(7),
    MONTH(30),
    YEAR(365);

    val startTime: Long get() = System.currentTimeMillis() - days * 86_400_000L
}
