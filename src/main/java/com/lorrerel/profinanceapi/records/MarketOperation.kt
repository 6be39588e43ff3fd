package com.lorrerel.profinanceapi.records

import com.lorrerel.profinanceapi.models.records.SymbolInfo
import java.math.BigDecimal

/** An order or position as the trading texts read it: its symbol and quantity. */
interface MarketOperation {
    val symbolInfo: SymbolInfo?
    val quantity: BigDecimal
}
