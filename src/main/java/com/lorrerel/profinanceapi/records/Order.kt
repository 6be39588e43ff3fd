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
    var account: Account? = null
    var orderType = 0
    var timeInForce = 0
    var side = 0
    override var symbolInfo: SymbolInfo? = null
    override var quantity: BigDecimal = BigDecimal.ZERO
    var price: BigDecimal? = null
    var triggerPrice: BigDecimal? = null
    var trailingOffset: BigDecimal? = null
    var productType = ProductType.GENERAL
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
    val stopPrice get() = if (isStop) price else triggerPrice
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
    var offsetType: OffsetType? = null

    /** Takes the values of a modified copy; false when nothing changed, so there is nothing to send. */
    fun apply(order: Order): Boolean {
        val changed = orderType != order.orderType || timeInForce != order.timeInForce || quantity.compareTo(order.quantity) != 0 ||
                price != order.price || triggerPrice != order.triggerPrice || trailingOffset != order.trailingOffset ||
                slPrice != order.slPrice || tpPrice != order.tpPrice || expirationDate != order.expirationDate
        if (changed) {
            orderType = order.orderType; timeInForce = order.timeInForce; quantity = order.quantity; price = order.price
            triggerPrice = order.triggerPrice; trailingOffset = order.trailingOffset; slPrice = order.slPrice; tpPrice = order.tpPrice
            expirationDate = order.expirationDate
        }
        return changed
    }
}
