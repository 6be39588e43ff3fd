package com.lorrerel.profinanceapi.enums

/** How an alert is marked. */
enum class EAlertImportance {
    HIGH,
    MEDIUM,
    LOW;

    /** Its id, as the server takes it. */
    val id get() = ordinal
}
