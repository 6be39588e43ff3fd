package com.lorrerel.view.main.chart.proChart.renderers.tradingTools

import com.lorrerel.profinanceapi.records.MarketOperation
import com.lorrerel.view.main.chart.proChart.renderers.TradingToolsRenderer

/** The order tool under the name its metadata and the position tool give it, with the SL/TP tools by the position tool's names. */
open class OrderToolView(marketOperation: MarketOperation?, renderer: TradingToolsRenderer) : OrderTool(marketOperation, renderer) {
    val stopLossTool: StopLossToolView? get() = slTool as? StopLossToolView
    val takeProfitTool: TakeProfitToolView? get() = tpTool as? TakeProfitToolView
}

/** An order placed from the chart: its tool edits the order itself, not a copy. */
class OrderChartTool(marketOperation: MarketOperation?, renderer: TradingToolsRenderer) : OrderToolView(marketOperation, renderer)
