package com.lorrerel.profinanceapi.models.records

import com.lorrerel.profinanceapi.records.PriceStrHolder

/**
 * The merged market data of one symbol. NaN marks a price not received yet. The day
 * values start again when a quote of a later trading day arrives (checkTradingDay).
 */
class Quote(val symbolInfo: SymbolInfo) {
    /** The level-2 book: each side's entries by row, best price first. */
    val depthBids = ArrayList<com.lorrerel.profinanceapi.pfix.messages.Quote2Message>()
    val depthAsks = ArrayList<com.lorrerel.profinanceapi.pfix.messages.Quote2Message>()

    var state: Short = 0
    var bid = Double.NaN
        set(value) { bidTrend = trend(field, value, bidTrend); field = value }
    var ask = Double.NaN
        set(value) { askTrend = trend(field, value, askTrend); field = value }
    var bidSize = Double.NaN
    var askSize = Double.NaN
    var spreadedBid = Double.NaN
    var spreadedAsk = Double.NaN
    var last = Double.NaN
        set(value) { lastTrend = trend(field, value, lastTrend); field = value }
    var lastSize = Double.NaN
    var open = Double.NaN
    var high = Double.NaN
    var low = Double.NaN
    var close = Double.NaN
    var bidOpen = Double.NaN
    var bidHigh = Double.NaN
    var bidLow = Double.NaN
    var bidClose = Double.NaN
    var askOpen = Double.NaN
    var askHigh = Double.NaN
    var askLow = Double.NaN
    var askClose = Double.NaN
    var tradeOpen = Double.NaN
    var tradeHigh = Double.NaN
    var tradeLow = Double.NaN
    var tradeClose = Double.NaN
    var tradePrice = Double.NaN
    var tradeSize = Double.NaN
    var tradeTime = 0L
    var bidMax = Double.NaN
    var askMin = Double.NaN
    var prevClose = Double.NaN
    var change = Double.NaN
    var changePercent = Double.NaN
    var volume = Double.NaN
    var turnover = Double.NaN
    var average = Double.NaN
    var openInterest = 0L
    var quoteTime = 0L
    var time = 0L
    var isTraded = false
    var upperLimit = Double.NaN
    var lowerLimit = Double.NaN
    var settlementPrice = Double.NaN
    var prevSettlementPrice = Double.NaN
    var theoreticalPrice = Double.NaN
    var priceCurrency: String? = null
    var pricePrecision = 0
    /** Direction of the price's last move: 1 up, -1 down, 0 none yet. */
    var bidTrend = 0
        private set
    var askTrend = 0
        private set
    var lastTrend = 0
        private set
    val lastPrice = PriceStrHolder { last }
    val bidHolder = PriceStrHolder { bid }
    val askHolder = PriceStrHolder { ask }
    val changePercentText: String
        get() = if (changePercent.isNaN()) "-" else String.format(java.util.Locale.US, "%.2f%%", changePercent)
    private var tradingDay = -1L
    var tradingDate = -1L
        set(value) {
            field = value
            if (value >= 0) tradingDay = value / DAY
        }

    /** Clears the day's values when the quote time has moved on to a later day. */
    fun checkTradingDay() {
        if (time <= 0) return
        val day = time / DAY
        if (tradingDay in 0 until day) {
            open = Double.NaN; high = Double.NaN; low = Double.NaN; close = Double.NaN
            bidOpen = Double.NaN; bidHigh = Double.NaN; bidLow = Double.NaN; bidClose = Double.NaN
            askOpen = Double.NaN; askHigh = Double.NaN; askLow = Double.NaN; askClose = Double.NaN
            tradeOpen = Double.NaN; tradeHigh = Double.NaN; tradeLow = Double.NaN; tradeClose = Double.NaN
            volume = Double.NaN
            isTraded = false
        }
        if (day > tradingDay) tradingDay = day
    }

    /** Change and change percent against the previous close, once both prices are known. */
    fun recalculate() {
        if (!last.isNaN() && !prevClose.isNaN() && prevClose != 0.0) {
            change = last - prevClose
            changePercent = change / prevClose * 100
        }
    }

    /** A quote built in one piece (a snapshot) is complete: derive its change figures. */
    fun finishUpdate() = recalculate()

    private fun trend(old: Double, new: Double, trend: Int) =
        if (old.isNaN() || new.isNaN() || old == new) trend else if (new > old) 1 else -1

    private companion object {
        const val DAY = 86_400_000L
    }
}
