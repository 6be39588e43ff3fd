package com.lorrerel.profinanceapi.models.rules

/** What the server's rules allow an account: trading, SL/TP orders, and the instruments it sees (by visibility key). */
class TradingRules {
    var isTradingAllowed = true
    var isUserTradingAllowed = true
    var isAlwaysTradable = false
    var isSLTPAllowed = true
    val hiddenInstruments = HashSet<String>()

    fun isInstrumentVisible(key: String?) = key == null || key !in hiddenInstruments
}
