package com.lorrerel.view.main.chart.proChart.renderers.tradingTools

import com.lorrerel.profinanceapi.enums.OffsetType
import com.lorrerel.profinanceapi.records.MarketOperation
import com.lorrerel.profinanceapi.records.Order
import com.lorrerel.profinanceapi.records.Position
import com.lorrerel.utradedelta.R
import com.lorrerel.utils.side.DashStyle
import com.lorrerel.view.main.chart.proChart.renderers.TradingToolsRenderer
import java.lang.ref.WeakReference
import java.math.BigDecimal

/**
 * A tool that closes its parent's operation: its SL or TP (the SL/TP order of a position, the SL/TP placed with an
 * order), or a stop-limit order's limit. Its price is its own order's, else the parent's SL/TP price or offset.
 */
open class ClosingOrderToolView(renderer: TradingToolsRenderer, parentToolView: TradingToolView, marketOperation: MarketOperation?) : TradingToolView(renderer) {
    private val parentRef = WeakReference(parentToolView)
    private val renderer = WeakReference(renderer)
    var isTrailing = false

    init {
        this.marketOperation = marketOperation
    }

    fun toolReference(): WeakReference<TradingToolView>? = parentRef
    fun rendererReference(): WeakReference<TradingToolsRenderer> = renderer

    /** An SL tool (its price is the SL order's stop), else a TP or limit tool. */
    val isStopLoss get() = this is SLToolView
    override val side: Int get() = 1 - (parentRef.get()?.side ?: 0)
    override val dashStyle get() = DashStyle.DOT
    override val orderType: Int get() = marketOperation?.orderType ?: 3
    override val leftText: String? get() = defaultLeftText()
    open val allowTrailingStop: Boolean get() = false

    fun defaultLeftText(): String = context.getString(if (isStopLoss) R.string.trade_tool_sl else R.string.trade_tool_tp)
    fun trailingLeftText(): String = context.getString(R.string.trade_tool_tr)

    /** The trailing toggle: a stop that trails the market, then the parent's operation is updated from the start price. */
    open fun pressTrailing() {
        isTrailing = !isTrailing
        setStartMovingPrice()
    }

    override val price: Double?
        get() {
            (marketOperation as? Order)?.let { return (if (isStopLoss) it.stopPrice else it.price)?.toDouble() }
            val parent = parentRef.get()?.marketOperation ?: return null
            if (parent is Position) return (if (isStopLoss) parent.stopLossPrice ?: parent.stopLossOrder?.stopPrice else parent.takeProfitPrice)?.toDouble()
            val order = parent as? Order ?: return null
            val value = (if (isStopLoss) order.slPrice else order.tpPrice) ?: return null
            val type = if (isStopLoss) order.slPriceType else order.tpPriceType
            if (type == null || type == OffsetType.PRICE) return value.toDouble()
            val base = order.price ?: return null
            val distance = order.symbolInfo?.toPrice(value) ?: value
            val below = (order.side == 0) == isStopLoss
            return (if (below) base.subtract(distance) else base.add(distance)).toDouble()
        }

    /** The market price the closing order works against: bid closes a buy, ask a sell. */
    val marketPrice: Double
        get() {
            val quote = chart.symbol?.quote ?: return Double.NaN
            return if (parentRef.get()?.side == 1) quote.ask else quote.bid
        }

    override fun canCancel() = parentRef.get()?.let { it.allowModify || it.allowCancel } == true
    override fun canModify() = canCancel()

    /** The close box removes the SL/TP: the parent is sent without it. */
    override fun pressClose() {
        modifiedPrice = null
        movingPrice = null
        detach()
        parentRef.get()?.let { parent ->
            if (parent.slTool === this) parent.slTool = null
            if (parent.tpTool === this) parent.tpTool = null
            rendererReference().get()?.sendModify(parent)
        }
    }
}
