package com.lorrerel.profinanceapi.records

/** A risk plan's rule for one product type of a symbol. */
class RiskPlanEntry(var isOnlyCloseAllowed: Boolean = false) {
    /** The product type may be traded (opened), not only closed. */
    val isTradable get() = !isOnlyCloseAllowed
}
