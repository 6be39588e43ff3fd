package com.lorrerel.profinanceapi.models.records

/** An asset of an account: its default symbol ("-" when none) and the instruments it trades through. */
class Asset {
    var symbol = "-"
    var accountID = 0
    val instruments = ArrayList<SymbolInfo>()
    /** The symbol the asset is valued by, its name and exchanges, and its quantities (start of day, for margin, today's, free to sell, now). */
    var symbolInfo: SymbolInfo? = null
    var name: String? = null
    var exchange: String? = null
    var sellExchange: String? = null
    var defaultExchange: String? = null
    var SODQty = 0.0
    var SODQtyForMA = 0.0
    var intradayQty = 0.0
    var availableQty = 0.0
    var currentQty = 0.0
    var liqRate: Double? = null
}
