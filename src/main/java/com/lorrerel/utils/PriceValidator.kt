package com.lorrerel.utils

import com.lorrerel.core.app.localization.LocalizedStrings
import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.profinanceapi.records.Order
import com.lorrerel.utradedelta.R
import java.math.BigDecimal

/**
 * Checks a stop loss / take profit price against its reference: an order's price (the market side it
 * enters at when it has none), a position's closing price (bid for long, ask for short). A buy's stop
 * loss lies below, its take profit above; a sell's the other way. Returns the error text, or null.
 */
object PriceValidator {
    fun validateStopLossBuy(order: Order, price: BigDecimal, si: SymbolInfo) = check(price, entry(order, si), false, R.string.pl_stoploss_full, si)

    fun validateStopLossSell(order: Order, price: BigDecimal, si: SymbolInfo) = check(price, entry(order, si), true, R.string.pl_stoploss_full, si)

    fun validateTakeProfitBuy(order: Order, price: BigDecimal, si: SymbolInfo) = check(price, entry(order, si), true, R.string.pl_takeprofit_full, si)

    fun validateTakeProfitSell(order: Order, price: BigDecimal, si: SymbolInfo) = check(price, entry(order, si), false, R.string.pl_takeprofit_full, si)

    fun validateBuyStopLoss(si: SymbolInfo, price: BigDecimal) = check(price, si.quote.bid, false, R.string.pl_stoploss_full, si)

    fun validateSellStopLoss(si: SymbolInfo, price: BigDecimal) = check(price, si.quote.ask, true, R.string.pl_stoploss_full, si)

    fun validateBuyTakeProfit(si: SymbolInfo, price: BigDecimal) = check(price, si.quote.bid, true, R.string.pl_takeprofit_full, si)

    fun validateSellTakeProfit(si: SymbolInfo, price: BigDecimal) = check(price, si.quote.ask, false, R.string.pl_takeprofit_full, si)

    private fun entry(order: Order, si: SymbolInfo) = order.price?.toDouble() ?: if (order.isSell) si.quote.bid else si.quote.ask

    private fun check(price: BigDecimal, reference: Double, above: Boolean, nameId: Int, si: SymbolInfo): String? {
        val diff = price.compareTo(BigDecimal.valueOf(reference.takeIf { !it.isNaN() } ?: return null))
        if (if (above) diff > 0 else diff < 0) return null
        return String.format(LocalizedStrings.getString(if (above) R.string.price_must_be_above else R.string.price_must_be_below),
                LocalizedStrings.getString(nameId), si.formatPrice(reference, false, true))
    }
}
