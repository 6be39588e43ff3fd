package com.lorrerel.profinanceapi.records

import com.lorrerel.profinanceapi.enums.OffsetType
import com.lorrerel.profinanceapi.enums.ProductType
import com.lorrerel.profinanceapi.models.records.SymbolInfo
import java.math.BigDecimal

/** An order or position as the trading texts and the chart's trading tools read it: its symbol, quantity, side, price and stop. */
interface MarketOperation {
    val symbolInfo: SymbolInfo?
    val quantity: BigDecimal
    val account: Account?
    val side: Int
    /** An order's limit (or stop) price; a position's open price. */
    val price: BigDecimal?
    val productType: ProductType
    val orderType: Int
    /** How the stop is given (a position's stop loss), its offset and its price. */
    val offsetType: OffsetType?
    val offsetValue: BigDecimal?
    val stopPrice: BigDecimal?
    val type: Int get() = orderType
    val symbol: SymbolInfo? get() = symbolInfo
    val isBuy: Boolean get() = side == 0
    /** The lot type the quantity is entered in (-1: the instrument's). */
    val lotType: Int get() = -1
}
