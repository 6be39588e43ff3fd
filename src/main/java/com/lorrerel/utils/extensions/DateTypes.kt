package com.lorrerel.utils.extensions

/** A time span split into days, hours, minutes and seconds. */
data class DateContainer(val days: Long, val hours: Long, val minutes: Long, val seconds: Long)

/** The java.text.DateFormat styles, in their order. */
enum class DateStyle { FULL, LONG, MEDIUM, SHORT }

/** A date skeleton, laid out per locale. */
class DatePattern(val pattern: String)
