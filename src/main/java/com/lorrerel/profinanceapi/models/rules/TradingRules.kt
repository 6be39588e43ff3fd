package com.lorrerel.profinanceapi.models.rules

import com.lorrerel.profinanceapi.models.rules.AccountDetails.Companion.FORBIDDEN_INSTRUMENT
import com.lorrerel.profinanceapi.models.rules.AccountDetails.Companion.FORBIDDEN_SLTP
import com.lorrerel.profinanceapi.models.rules.AccountDetails.Companion.FORBIDDEN_TRADING
import com.lorrerel.profinanceapi.models.rules.AccountDetails.Companion.FORBIDDEN_USER_TRADING
import com.lorrerel.profinanceapi.models.rules.AccountDetails.Companion.FUNCTION_ALWAYS_TRADABLE

/** What the account's rules from the server allow it: trading, SL/TP orders, and the instruments it sees (by visibility key). */
class TradingRules(private val details: AccountDetails) {
    val isTradingAllowed get() = FORBIDDEN_TRADING !in details.rules
    val isUserTradingAllowed get() = FORBIDDEN_USER_TRADING !in details.rules
    val isAlwaysTradable get() = FUNCTION_ALWAYS_TRADABLE in details.rules
    val isSLTPAllowed get() = FORBIDDEN_SLTP !in details.rules

    fun isInstrumentVisible(key: String?) = key == null || FORBIDDEN_INSTRUMENT + key !in details.rules

    /** The SL tool's check of the account's permissions: it may trade and place SL/TP orders. */
    val isEnabled get() = isTradingAllowed && isSLTPAllowed

    /** The position modify's check of the account's permissions: the account and its user may trade. */
    fun canTrade() = isTradingAllowed && isUserTradingAllowed
}
