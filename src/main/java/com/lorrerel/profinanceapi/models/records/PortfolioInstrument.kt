package com.lorrerel.profinanceapi.models.records

import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.models.keys.SymbolID
import com.lorrerel.profinanceapi.records.Instrument
import com.lorrerel.profinanceapi.records.Position

/** A portfolio's item for a symbol (none for cash): its value there, its live position, the symbol's info from the symbol map. */
class PortfolioInstrument {
    var value: Double? = null
    var symbol: SymbolID? = null
    var position: Position? = null
    val symbolInfo: SymbolInfo? get() = symbol?.let { ServerApi.dataCache.symbolMap[it] }
    val instrument: Instrument? get() = symbolInfo?.instrument
    /** The row of a model's total (what has no symbol); the asset is the symbol. */
    var isTotal = false
    val asset: SymbolID? get() = symbol
}
