package com.lorrerel.profinanceapi.records

/** A risk plan's rule for one product type of a symbol. */
class RiskPlanEntry(var isOnlyCloseAllowed: Boolean = false)
