package com.lorrerel.core.models.processors

import android.content.Context
import com.lorrerel.core.events.KeyItem
import com.lorrerel.core.models.data.SingleKeyItem
import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.utradedelta.R
import java.math.BigDecimal

/** Rows of the symbol info screen for the fields the symbol holds; null for a field it has no value of. */
class SymbolInfoMaker(private val context: Context) {
    private var tickScale = 2

    fun initSymbolInfo(symbolInfo: SymbolInfo) {
        tickScale = maxOf(symbolInfo.precision, BigDecimal(symbolInfo.tickSize.toString()).stripTrailingZeros().scale())
    }

    fun getSymbolInfoData(data: SymbolInfoData, symbolInfo: SymbolInfo): KeyItem? {
        val (title, value) = when (data) {
            SymbolInfoData.FULL_SYMBOL_NAME -> R.string.si_symbol_name to symbolInfo.name
            SymbolInfoData.DESCRIPTION -> R.string.si_description to symbolInfo.description
            SymbolInfoData.TRADING_EXCHANGE -> R.string.si_trading_exchange to symbolInfo.instrument.tradingExchange
            SymbolInfoData.TICK_SIZE -> R.string.si_tick_size to BigDecimal(symbolInfo.tickSize.toString()).setScale(tickScale, BigDecimal.ROUND_HALF_UP).toPlainString()
            else -> return null
        }
        if (value.isEmpty()) return null
        return SingleKeyItem().also { it.title = context.getString(title); it.value = value }
    }
}
