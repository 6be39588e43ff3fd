package com.lorrerel.core.models.processors

import android.content.Context
import com.lorrerel.core.events.KeyItem
import com.lorrerel.core.models.data.SingleKeyItem
import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.utradedelta.R

/** The quote rows of a symbol: bid, ask, last, change, high and low at the symbol's precision. */
class PrepareQuoteInfoFields(private val context: Context) {
    fun prepareFields(symbolInfo: SymbolInfo): List<KeyItem> {
        val quote = symbolInfo.quote
        return listOf(R.string.wl_bid to quote.bid, R.string.wl_ask to quote.ask, R.string.wl_last to quote.last,
            R.string.wl_change to quote.change, R.string.wl_high to quote.high, R.string.wl_low to quote.low).map { (title, value) ->
            SingleKeyItem().apply {
                this.title = context.getString(title)
                this.value = if (value.isNaN()) context.getString(R.string.no_value_one) else String.format("%.${symbolInfo.precision}f", value)
            }
        }
    }
}
