package com.lorrerel.view.main.chart.proChart.renderers.tradingTools

import com.lorrerel.profinanceapi.records.MarketOperation
import com.lorrerel.view.main.chart.proChart.renderers.TradingToolsRenderer

/** The position tool's name of the SL tool (the renderer makes these). */
class StopLossToolView(renderer: TradingToolsRenderer, parentToolView: OrderToolView, marketOperation: MarketOperation? = null) :
        SLToolView(renderer, parentToolView, marketOperation)
