package com.lorrerel.profinanceapi.records

import com.lorrerel.profinanceapi.enums.ProductType
import com.lorrerel.profinanceapi.models.keys.SymbolID
import java.math.BigDecimal

/** An order of an account; side 0 buys, 1 sells. An order type of 5 is a trailing stop. */
class Order(val symbolID: SymbolID) {
    var orderID = 0L
    var accountID = 0
    var account: Account? = null
    var orderType = 0
    var timeInForce = 0
    var side = 0
    var quantity: BigDecimal = BigDecimal.ZERO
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
}
