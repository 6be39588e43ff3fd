package com.lorrerel.profinanceapi.records

import com.lorrerel.profinanceapi.enums.OffsetType
import com.lorrerel.profinanceapi.enums.ProductType
import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.profinanceapi.models.keys.SymbolID
import java.math.BigDecimal
import java.util.Date

/** An order of an account; side 0 buys, 1 sells. An order type of 5 is a trailing stop. */
class Order(val symbolID: SymbolID) : MarketOperation {
    /** A copy of another order, the one that order entry and modify edit before sending. */
    constructor(order: Order) : this(order.symbolID) {
        orderID = order.orderID; accountID = order.accountID; account = order.account; orderType = order.orderType
        timeInForce = order.timeInForce; side = order.side; symbolInfo = order.symbolInfo; quantity = order.quantity
        price = order.price; triggerPrice = order.triggerPrice; trailingOffset = order.trailingOffset; productType = order.productType
        positionID = order.positionID; linkedPositionID = order.linkedPositionID; status = order.status; expirationDate = order.expirationDate
        slPrice = order.slPrice; slLimitPrice = order.slLimitPrice; slPriceType = order.slPriceType; tpPrice = order.tpPrice; tpPriceType = order.tpPriceType
    }

    var orderID = 0L
    var accountID = 0
    /** The screen operation the order is part of (an alert's order: 108). */
    var operationType = 0
    override var account: Account? = null
    override var orderType = 0
    var timeInForce = 0
    override var side = 0
    override var symbolInfo: SymbolInfo? = null
    override var quantity: BigDecimal = BigDecimal.ZERO
    override var price: BigDecimal? = null
    var triggerPrice: BigDecimal? = null
    var trailingOffset: BigDecimal? = null
    override var productType = ProductType.GENERAL
    var positionID = -1L
    var linkedPositionID = -1L
    var isInactive = false
    var isModified = false
    /** The order's status from the server, and whether it is a not-delayed order. */
    var status = 0
    var isNotDelay = false
    /** Set once a stop-limit order's stop price is reached and it works as a limit order. */
    var isActivated = false
    // Order types: 1 market, 2 stop, 3 limit, 4 stop-limit (100 a stop placed as stop-limit), 5 trailing stop.
    val isMarket get() = orderType == 1
    val isStop get() = orderType == 2
    val isLimit get() = orderType == 3
    val isStopLimit get() = orderType == 4 || orderType == 100
    val isTrailingStop get() = orderType == 5
    /** The stop order protecting a position. */
    val isStopLoss get() = linkedPositionID != -1L && (isStop || isStopLimit || isTrailingStop)
    val isSell get() = side == 1
    /** Closes (part of) a position: a close order or the position's SL/TP. */
    val isClosingOrder get() = positionID != -1L
    /** A stop order's price is its stop; a stop-limit's stop is its trigger, its price the limit. */
    override val stopPrice get() = if (isStop) price else triggerPrice
    /** The stop loss / take profit placed with the order: a price or an offset in ticks as their types say; SL limit for a stop-limit SL. */
    var slPrice: BigDecimal? = null
    var slLimitPrice: BigDecimal? = null
    var slPriceType: OffsetType? = null
    var tpPrice: BigDecimal? = null
    var tpPriceType: OffsetType? = null
    /** The panel the order was entered from, the client's own id for it, and its expiry (TIF GTD). */
    var panelId = 0
    var clientOrderId: String? = null
    var expirationDate: Date? = null
    var originalQuantity: BigDecimal = BigDecimal.ZERO
    /** The part of the quantity shown to the market; zero shows it all. */
    var disclosedQuantity: BigDecimal = BigDecimal.ZERO
    /** The margin group whose margin a margin check answers for the order. */
    var marginGroupId: Byte = 0
    /** Simple order entry's price offset and its type. */
    var offsetPrice: BigDecimal? = null
    override var offsetType: OffsetType? = null

    /** Takes the values of a modified copy; false when nothing changed, so there is nothing to send. */
    fun apply(order: Order): Boolean {
        val changed = orderType != order.orderType || timeInForce != order.timeInForce || quantity.compareTo(order.quantity) != 0 ||
                !sameValue(price, order.price) || !sameValue(triggerPrice, order.triggerPrice) || !sameValue(trailingOffset, order.trailingOffset) ||
                !sameValue(slPrice, order.slPrice) || !sameValue(tpPrice, order.tpPrice) || expirationDate != order.expirationDate
        if (changed) {
            orderType = order.orderType; timeInForce = order.timeInForce; quantity = order.quantity; price = order.price
            triggerPrice = order.triggerPrice; trailingOffset = order.trailingOffset; slPrice = order.slPrice; tpPrice = order.tpPrice
            expirationDate = order.expirationDate
        }
        return changed
    }

    private fun sameValue(a: BigDecimal?, b: BigDecimal?): Boolean =
        if (a == null || b == null) a == b else a.compareTo(b) == 0

    // The chart's trading tools' names: a new order of the instrument (its symbol from the data cache), the order's id,
    // trailing (a trailing stop, or a stop given as trailing offset), the offset value (offsetPrice), the SL/TP values
    // and types (slPrice, slLimitPrice, tpPrice and their types), the position it closes, unplaced (not yet sent) and the
    // remaining quantity.
    constructor(instrument: Instrument) : this(com.lorrerel.profinanceapi.ServerApi.dataCache.symbolMap.values.first { it.instrument === instrument }.symbolId) {
        symbolInfo = com.lorrerel.profinanceapi.ServerApi.dataCache.symbolMap[symbolID]
    }
    val orderId get() = orderID
    fun isTrailing() = isTrailingStop || offsetType == OffsetType.TR_OFFSET
    override val offsetValue: BigDecimal? get() = offsetPrice
    fun setOffsetValue(value: BigDecimal?) {
        offsetPrice = value
    }
    var slOffsetType: OffsetType?
        get() = slPriceType
        set(value) { slPriceType = value }
    var tpOffsetType: OffsetType?
        get() = tpPriceType
        set(value) { tpPriceType = value }
    var slValue: BigDecimal?
        get() = slPrice
        set(value) { slPrice = value }
    var sllValue: BigDecimal?
        get() = slLimitPrice
        set(value) { slLimitPrice = value }
    var tpValue: BigDecimal?
        get() = tpPrice
        set(value) { tpPrice = value }
    var positionId: Long
        get() = positionID
        set(value) { positionID = value }
    var isPlaced = true
    var remainingQuantity: BigDecimal = BigDecimal.ZERO

    /** A trailing stop's offset in ticks: the distance from its price to the market price it trails (bid for a sell, ask for a buy). */
    fun calculateTrailingOffset(): BigDecimal? {
        val info = symbolInfo ?: return trailingOffset
        val stop = price ?: return trailingOffset
        val market = if (isSell) info.quote.bid else info.quote.ask
        if (market.isNaN()) return trailingOffset
        return BigDecimal.valueOf(info.toTicks(Math.abs(stop.toDouble() - market)))
    }

    /** Whether this (modified) copy differs from the order in what a modify request sends. */
    fun isChangedFrom(order: Order): Boolean = Order(order).apply(this) || !sameValue(slLimitPrice, order.slLimitPrice) ||
            slPriceType != order.slPriceType || tpPriceType != order.tpPriceType
}
