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
}
