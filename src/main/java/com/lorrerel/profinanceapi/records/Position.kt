package com.lorrerel.profinanceapi.records

import com.lorrerel.profinanceapi.enums.OffsetType
import com.lorrerel.profinanceapi.enums.PositionState
import com.lorrerel.profinanceapi.enums.ProductType
import com.lorrerel.profinanceapi.models.keys.SymbolID
import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.profinanceapi.pfix.messages.PositionMessage
import java.math.BigDecimal

/**
 * An open position; a sub-position has a parent other than itself. The server's
 * quantity is signed: below zero is a short (side 1) position.
 */
class Position(val symbolID: SymbolID) : MarketOperation {
    /** A copy that position modify edits: the SL/TP orders are copies too. */
    constructor(position: Position) : this(position.symbolID) {
        positionID = position.positionID; parentPositionID = position.parentPositionID; accountID = position.accountID; account = position.account
        symbolInfo = position.symbolInfo; quantity = position.quantity; side = position.side; productType = position.productType
        stopLossOrderID = position.stopLossOrderID; takeProfitOrderID = position.takeProfitOrderID
        stopLossOrder = position.stopLossOrder?.let { Order(it) }; takeProfitOrder = position.takeProfitOrder?.let { Order(it) }
        openPrice = position.openPrice; openPriceDecimal = position.openPriceDecimal; openTime = position.openTime
        stopLossPrice = stopLossOrder?.let { if (it.isStopLimit) it.triggerPrice else it.price }; takeProfitPrice = takeProfitOrder?.price
        trailingOffset = position.trailingOffset; stopLimitPrice = position.stopLimitPrice
        stopLossOffsetType = position.stopLossOffsetType; takeProfitOffsetType = position.takeProfitOffsetType
    }
    var positionID = 0L
    var parentPositionID = -1L
    var accountID = 0
    override var account: Account? = null
    override var symbolInfo: SymbolInfo? = null
    override var quantity: BigDecimal = BigDecimal.ZERO
    override var side = 0
    override var productType = ProductType.GENERAL
    var state = PositionState.OPEN
        private set
    var stopLossOrderID = -1L
    var takeProfitOrderID = -1L
    var stopLossOrder: Order? = null
    var takeProfitOrder: Order? = null
    var openPrice = Double.NaN
    var openPriceDecimal: BigDecimal? = null
    var strikePrice = Double.NaN
    var margin = 0.0
    var swaps = 0.0
    var commission = 0.0
    var openTime = 0L
    val subPositions = HashMap<Long, Position>()
    val isActive: Boolean get() = quantity.signum() != 0
    val isLong: Boolean get() = side == 0
    val isShort: Boolean get() = side == 1
    /** The stop loss, take profit and trailing offset (ticks) set for the position when it is modified. */
    var stopLossPrice: BigDecimal? = null
    var takeProfitPrice: BigDecimal? = null
    var trailingOffset: BigDecimal? = null
    val isSubPosition: Boolean get() = parentPositionID != -1L && parentPositionID != positionID

    override val symbol: SymbolInfo? get() = symbolInfo
    val isTradable: Boolean get() = symbolInfo?.isTradable == true
    /** Restricted: the account's risk plan lets the position's product type only be closed. */
    val isRestricted: Boolean get() = account?.let { symbolInfo?.getRiskPlanEntries(it.riskPlanId)?.get(productType.ordinal)?.isOnlyCloseAllowed } == true

    fun setState(state: Byte?) {
        if (state != null) this.state = PositionState.values().getOrElse(state.toInt()) { PositionState.OPEN }
    }

    fun updateFromMessage(message: PositionMessage) {
        accountID = message.accountID
        productType = ProductType.values()[message.productType]
        val signed = message.quantity ?: return
        quantity = BigDecimal.valueOf(Math.abs(signed))
        side = if (signed < 0) 1 else 0
    }

    fun resetModification() {
        stopLossOrder?.isModified = false
        takeProfitOrder?.isModified = false
    }

    /** The names the positions list reads: ids, the open time it sorts by, the super position (its parent) and whether sub-positions hang under it. */
    val positionId get() = positionID
    val symbolId get() = symbolID
    val accountId get() = accountID
    val superPositionId get() = parentPositionID
    val time get() = openTime
    val hasSubPositions get() = subPositions.isNotEmpty()
    /** The request state the app marks the position with (77 while a close of all positions is sent for it). */
    var requestStatus = 0
        private set

    fun setStatus(status: Int) {
        requestStatus = status
    }
    // The portfolio screens' names: a position of a fund (portfolio) account, its account id, and its symbol as the portfolio's asset key.
    val isPortfolioPosition: Boolean get() = (account ?: com.lorrerel.profinanceapi.ServerApi.dataCache.accounts[accountID])?.isPortfolioAccount == true
    val asset get() = symbolID

    // The chart's trading tools' names: a position is a market operation at its open price, with its stop loss as the
    // stop (type, trailing offset, price) and the SL/TP orders as stopLoss/takeProfit.
    override var price: BigDecimal?
        get() = openPriceDecimal ?: if (openPrice.isNaN()) null else BigDecimal.valueOf(openPrice)
        set(value) { openPriceDecimal = value }
    override val orderType get() = 1
    var stopLossOffsetType: OffsetType? = null
    var takeProfitOffsetType: OffsetType? = null
    var stopLimitPrice: BigDecimal? = null
    override var offsetType: OffsetType?
        get() = stopLossOffsetType
        set(value) { stopLossOffsetType = value }
    override val offsetValue: BigDecimal? get() = trailingOffset
    /** The stop of a stop-limit stop loss (a plain stop loss has none: its price is the line itself). */
    override val stopPrice: BigDecimal? get() = if (stopLossOrder?.isStopLimit == true) stopLossPrice else null
    var stopLoss: Order?
        get() = stopLossOrder
        set(value) { stopLossOrder = value }
    var takeProfit: Order?
        get() = takeProfitOrder
        set(value) { takeProfitOrder = value }
    var trailingDistance: BigDecimal?
        get() = trailingOffset
        set(value) { trailingOffset = value }
    fun trailingDistance() = trailingOffset
    /** The amount in units: the lots times the lot size. */
    val amount: Double get() = quantity.toDouble() * (symbolInfo?.lotSize ?: 1.0)

    /** The SL/TP prices follow the SL/TP orders where the tools left them unset. */
    fun recalculate() {
        if (stopLossPrice == null) stopLossPrice = stopLossOrder?.let { if (it.isStopLimit) it.triggerPrice else it.price }
        if (takeProfitPrice == null) takeProfitPrice = takeProfitOrder?.price
    }

    fun refresh() = recalculate()

    /** Whether this (modified) copy differs from the position in what a position modify request sends. */
    fun isChangedFrom(position: Position): Boolean = compareValues(stopLossPrice, Position(position).stopLossPrice) != 0 || compareValues(takeProfitPrice, Position(position).takeProfitPrice) != 0 ||
            compareValues(trailingOffset, position.trailingOffset) != 0 || compareValues(stopLimitPrice, position.stopLimitPrice) != 0 ||
            (stopLossOrder == null) != (position.stopLossOrder == null) || (takeProfitOrder == null) != (position.takeProfitOrder == null) ||
            stopLossOrder?.orderType != position.stopLossOrder?.orderType || productType != position.productType
}
