package com.lorrerel.view.main.chart.proChart.renderers.tradingTools

import com.lorrerel.profinanceapi.records.MarketOperation
import com.lorrerel.profinanceapi.records.Order
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.chart.proChart.renderers.TradingToolsRenderer

/** The limit of a stop-limit stop loss (SLL): its price is the SL order's limit, else the SL limit placed with the order. */
open class SLLOrderTool(renderer: TradingToolsRenderer, parentToolView: TradingToolView, marketOperation: MarketOperation? = null) :
        ClosingOrderToolView(renderer, parentToolView, marketOperation) {
    override val leftText: String? get() = context.getString(R.string.trade_tool_sll)

    override val price: Double?
        get() = (marketOperation as? Order)?.price?.toDouble()
                ?: ((toolReference()?.get() as? ClosingOrderToolView)?.toolReference()?.get()?.marketOperation as? Order)?.slLimitPrice?.toDouble()
}

/** The SL tools' names of the SLL tool (the renderer makes these). */
class SllOrderToolView(renderer: TradingToolsRenderer, parentToolView: TradingToolView, marketOperation: MarketOperation? = null) :
        SLLOrderTool(renderer, parentToolView, marketOperation)

typealias SLLToolView = SllOrderToolView
