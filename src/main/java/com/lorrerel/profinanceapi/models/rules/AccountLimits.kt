package com.lorrerel.profinanceapi.models.rules

/** The account's limits: whether they let it see symbol details and trade. */
class AccountLimits(var isEnabled: Boolean = true, var isTradeAllowed: Boolean = true)
