package com.lorrerel.view.main.chart.proChart.renderers.tradingTools

import com.lorrerel.profinanceapi.records.MarketOperation
import com.lorrerel.view.main.chart.proChart.renderers.TradingToolsRenderer

/** The take-profit tool of an order or position. */
open class TPToolView(renderer: TradingToolsRenderer, parentToolView: TradingToolView, marketOperation: MarketOperation? = null) :
        ClosingOrderToolView(renderer, parentToolView, marketOperation)

/** The position tool's name of the take-profit tool (the renderer makes these). */
class TakeProfitToolView(renderer: TradingToolsRenderer, parentToolView: TradingToolView, marketOperation: MarketOperation? = null) :
        TPToolView(renderer, parentToolView, marketOperation)
