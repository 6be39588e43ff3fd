package com.lorrerel.profinanceapi.models.enums

/** How an alert's price compares with its value when it fires. */
enum class AlertCondition {
    MORE_OR_EQUAL,
    LESS_OR_EQUAL;

    /** Its id, as the server takes it. */
    val id get() = ordinal
}
