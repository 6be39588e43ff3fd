package com.lorrerel.profinanceapi.models.records

import com.lorrerel.profinanceapi.records.Instrument

/** An instrument of a portfolio, with its symbol where the portfolio trades it (none for cash). */
class PortfolioInstrument {
    var instrument: Instrument? = null
    var symbolInfo: SymbolInfo? = null
}
