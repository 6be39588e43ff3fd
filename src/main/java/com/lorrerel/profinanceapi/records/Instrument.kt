package com.lorrerel.profinanceapi.records

/**
 * An instrument as the server describes it. barsType says what its bars are built from
 * (0 bid, 1 trades, 2 ask, 3 the middle).
 */
class Instrument(val instrumentId: Long) {
    var name = ""
    var barsType: Byte = 0
    var isRestricted = false
    /** SymbolInfo.DeliveryType ordinal, -1 when the server gave none. */
    var deliveryMethod = -1
    /** TradingMode ordinal, and the key the account rules show or hide the instrument by. */
    var tradingMode = 0
    var visibilityKey: String? = null
    var continuousIndex = 0
    var continuousType = 0
    var linkedId = 0
    var instrumentGroupId = -1
    var typeId = -1
    var tradingExchange = ""
}
