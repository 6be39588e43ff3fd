package com.lorrerel.profinanceapi.models.records

/** An asset of an account: its default symbol ("-" when none) and the instruments it trades through. */
class Asset {
    var symbol = "-"
    val instruments = ArrayList<SymbolInfo>()
}
