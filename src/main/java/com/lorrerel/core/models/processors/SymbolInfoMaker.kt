/*
 * Builds the rows of a symbol's info screen one field at a time: each SymbolInfoData maps to a
 * title and a text taken from the symbol or its instrument. An empty text, or a field with no case
 * here, yields null so the row is skipped. initSymbolInfo must run for the same symbol before its
 * TICK_SIZE row is built, because it sets the scale that row is printed at.
 */
package com.lorrerel.core.models.processors

import android.content.Context
import com.lorrerel.core.events.KeyItem
import com.lorrerel.core.models.data.SingleKeyItem
import com.lorrerel.profinanceapi.enums.InstrumentType
import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.utils.OrderFormatter
import com.lorrerel.utradedelta.R
import java.math.BigDecimal
import java.text.DateFormat
import java.util.Date

/** Rows of the symbol info screen for the fields the symbol holds; null for a field it has no value of. */
class SymbolInfoMaker(private val context: Context) {
    /**
     * Stays 2 until initSymbolInfo is called, then keeps the last symbol's value for every later
     * TICK_SIZE row.
     */
    private var tickScale = 2

    fun initSymbolInfo(symbolInfo: SymbolInfo) {
        // The scale is the larger of the price precision and the tick size's own decimals:
        // precision 2 with tick 0.0005 gives 4, and with tick 0.5 gives 2. toString is passed so
        // BigDecimal sees the short decimal text, not the double's binary expansion.
        tickScale = maxOf(symbolInfo.precision, BigDecimal(symbolInfo.tickSize.toString()).stripTrailingZeros().scale())
    }

    fun getSymbolInfoData(data: SymbolInfoData, symbolInfo: SymbolInfo): KeyItem? {
        val instrument = symbolInfo.instrument
        val (title, value) = when (data) {
            SymbolInfoData.FULL_SYMBOL_NAME -> R.string.si_symbol_name to symbolInfo.name
            SymbolInfoData.DESCRIPTION -> R.string.si_description to symbolInfo.description
            SymbolInfoData.TRADING_EXCHANGE -> R.string.si_trading_exchange to instrument.tradingExchange
            // The symbol's own type wins over the instrument's; NONE becomes "" and drops the row.
            SymbolInfoData.INSTRUMENT_TYPE -> R.string.si_instrument_type to (symbolInfo.instrumentType ?: instrument.instrumentType).let { if (it == InstrumentType.NONE) "" else it.name }
            SymbolInfoData.UNDERLIER -> R.string.si_underlier to (symbolInfo.underlier?.name ?: instrument.underlyingSymbol).orEmpty()
            // Needs both year and month; month 3 prints as 03 before the slash, and if either one
            // is missing the text is "".
            SymbolInfoData.CONTRACT_MONTH -> R.string.si_contract_month to (symbolInfo.contractYear?.let { year -> symbolInfo.contractMonth?.let { "%02d/%d".format(it, year) } }).orEmpty()
            SymbolInfoData.FIRST_TRADE_DATE -> R.string.si_first_trade_date to date(symbolInfo.firstTradingDate)
            SymbolInfoData.LAST_TRADE_DATE -> R.string.si_last_trade_date to date(symbolInfo.lastTradingDate)
            SymbolInfoData.NOTICE_DATE -> R.string.si_notice_date to date(symbolInfo.noticeDate)
            // deliveryMethod is used as an index into DeliveryType; an index outside its range
            // gives "" instead of throwing.
            SymbolInfoData.DELIVERY_METHOD -> R.string.si_delivery_method to SymbolInfo.DeliveryType.values().getOrNull(instrument.deliveryMethod)?.name.orEmpty()
            SymbolInfoData.SETTLEMENT_DATE -> R.string.si_settlement_date to date(symbolInfo.settlementDate)
            // The larger of the two strikes is shown; zero or below makes number return "", so no
            // row appears.
            SymbolInfoData.STRIKE_PRICE -> R.string.si_strike_price to number(maxOf(symbolInfo.strikePrice, instrument.strikePrice))
            SymbolInfoData.ISIN -> R.string.si_isin to symbolInfo.isin.orEmpty()
            SymbolInfoData.SECTOR -> R.string.si_sector to instrument.sectorName.orEmpty()
            SymbolInfoData.EXERCISE_STYLE -> R.string.si_exercise_style to instrument.exerciseStyle?.name.orEmpty()
            SymbolInfoData.SYMBOL_STATUS -> R.string.si_trading_status to context.getString(if (symbolInfo.isTradable) R.string.si_trading_allowed else R.string.si_trading_not_allowed)
            // Operations 0 and 1, and order types 1 to 5, are listed unless forbidden. When all
            // are forbidden, the joined text is "" and the row goes.
            SymbolInfoData.ALLOWED_OPERATIONS -> R.string.si_allowed_operations to (0..1).filter { it !in symbolInfo.forbiddenOperations }.joinToString { OrderFormatter.formatOperation(it) }
            SymbolInfoData.ALLOWED_ORDER_TYPE -> R.string.si_allowed_order_types to (1..5).filter { it !in symbolInfo.forbiddenOrderTypes }.joinToString { OrderFormatter.formatOrderType(it, false) }
            SymbolInfoData.SESSION_STATUS -> R.string.si_session_status to symbolInfo.tradeSessionStatusName.orEmpty()
            SymbolInfoData.QUOTING_CURRENCY -> R.string.si_currency to symbolInfo.currency.orEmpty()
            SymbolInfoData.MIN_LOT -> R.string.si_min_lot to number(instrument.minVolume)
            SymbolInfoData.MAX_LOT -> R.string.si_max_lot to number(instrument.maxVolume?.toDouble())
            SymbolInfoData.LOT_STEP -> R.string.si_lot_step to number(instrument.step.toDouble())
            SymbolInfoData.TICK_COST -> R.string.si_tick_cost to number(instrument.tickValue)
            // Rounded half up to tickScale: tick 0.0005 prints as 0.0005 at scale 4, but as 0.00
            // if initSymbolInfo was not called first. This row is never empty.
            SymbolInfoData.TICK_SIZE -> R.string.si_tick_size to BigDecimal(symbolInfo.tickSize.toString()).setScale(tickScale, BigDecimal.ROUND_HALF_UP).toPlainString()
            SymbolInfoData.LOT_SIZE -> R.string.si_lot_size to number(symbolInfo.lotSize)
            else -> return null
        }
        if (value.isEmpty()) return null
        return SingleKeyItem().also { it.title = context.getString(title); it.value = value }
    }

    /** A value above zero as written, without trailing zeros; "" for none. */
    private fun number(value: Double?) = value?.takeIf { it > 0 }?.let { BigDecimal(it.toString()).stripTrailingZeros().toPlainString() }.orEmpty()

    /**
     * Formatted in the default locale's default date style; a null time gives "" and no row.
     */
    private fun date(time: Long?) = time?.let { DateFormat.getDateInstance().format(Date(it)) }.orEmpty()
}
