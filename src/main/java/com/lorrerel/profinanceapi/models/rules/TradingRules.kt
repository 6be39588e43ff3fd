package com.lorrerel.profinanceapi.models.rules

/** What the server's rules allow an account: trading, SL/TP orders, and the instruments it sees (by visibility key). */
class TradingRules {
    var isTradingAllowed = true
    var isUserTradingAllowed = true
    var isAlwaysTradable = false
    var isSLTPAllowed = true
    val hiddenInstruments = HashSet<String>()

    fun isInstrumentVisible(key: String?) = key == null || key !in hiddenInstruments

    /** The SL tool's check of the account's permissions: it may trade and place SL/TP orders. */
    val isEnabled get() = isTradingAllowed && isSLTPAllowed
}
