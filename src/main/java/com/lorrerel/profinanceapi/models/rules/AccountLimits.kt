package com.lorrerel.profinanceapi.models.rules

import com.lorrerel.profinanceapi.models.rules.AccountDetails.Companion.FORBIDDEN_SYMBOL_INFO
import com.lorrerel.profinanceapi.models.rules.AccountDetails.Companion.FORBIDDEN_TRADING

/** The account's limits from its rules: whether they let it see symbol details and trade. */
class AccountLimits(private val details: AccountDetails) {
    val isEnabled get() = FORBIDDEN_SYMBOL_INFO !in details.rules
    val isTradeAllowed get() = FORBIDDEN_TRADING !in details.rules
}
