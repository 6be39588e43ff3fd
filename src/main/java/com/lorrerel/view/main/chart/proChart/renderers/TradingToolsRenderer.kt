package com.lorrerel.view.main.chart.proChart.renderers

import android.graphics.Canvas
import android.view.MotionEvent
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.records.MarketOperation
import com.lorrerel.profinanceapi.records.Order
import com.lorrerel.profinanceapi.records.Position
import com.lorrerel.utils.ClosePositionAndOrder
import com.lorrerel.utils.DoubleRef
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.chart.ChartWindow
import com.lorrerel.view.main.chart.ViewLayer
import com.lorrerel.view.main.chart.WindowContainer
import com.lorrerel.view.main.chart.proChart.ProChart
import com.lorrerel.view.main.chart.proChart.renderers.tradingTools.ClosingOrderToolView
import com.lorrerel.view.main.chart.proChart.renderers.tradingTools.OrderToolView
import com.lorrerel.view.main.chart.proChart.renderers.tradingTools.PositionToolView
import com.lorrerel.view.main.chart.proChart.renderers.tradingTools.SLToolView
import com.lorrerel.view.main.chart.proChart.renderers.tradingTools.SllOrderToolView
import com.lorrerel.view.main.chart.proChart.renderers.tradingTools.StopLossToolView
import com.lorrerel.view.main.chart.proChart.renderers.tradingTools.TakeProfitToolView
import com.lorrerel.view.main.chart.proChart.renderers.tradingTools.TradingToolView
import java.math.BigDecimal

/**
 * The main window's trading tools: a line for each working order and open position of the chart's account on its
 * symbol (from the session's data), with their SL/TP lines. A line dragged modifies its order or position through the
 * trading path (the order box's modify, the position box's SL/TP modify); its close box cancels the order or
 * closes the position.
 */
class TradingToolsRenderer(chartBase: ChartBase) : BaseRenderer(chartBase) {
    val chart: ProChart get() = chartBase as ProChart
    val tools = ArrayList<TradingToolView>()
    private var dataKey: String? = null
    private var dragged: TradingToolView? = null
    private var lastY = 0f

    override val useInAutoScale: Boolean get() = true

    fun removeTool(tool: TradingToolView) {
        tools.remove(tool)
    }

    /** Rebuilds the tools when the orders or positions of the chart's symbol and account changed (not while a line is dragged). */
    fun refresh() {
        if (dragged != null) return
        val symbolID = chart.symbolID
        val accountID = chart.accountID?.toIntOrNull()
        val orders = ServerApi.dataCache.ordersDictionary.values.filter {
            it.symbolID == symbolID && (accountID == null || it.accountID == accountID) && !it.isClosingOrder && it.linkedPositionID == -1L && !it.isMarket
        }.sortedBy { it.orderID }
        val positions = ServerApi.dataCache.positionsDictionary.values.filter {
            it.symbolID == symbolID && (accountID == null || it.accountID == accountID) && it.isActive
        }.sortedBy { it.positionID }
        val key = orders.joinToString { "${it.orderID}:${it.price}:${it.triggerPrice}:${it.slPrice}:${it.slLimitPrice}:${it.tpPrice}:${it.quantity}" } + "|" +
                positions.joinToString { "${it.positionID}:${it.price}:${it.quantity}:${it.stopLossOrder?.stopPrice}:${it.stopLossOrder?.price}:${it.takeProfitOrder?.price}" }
        if (key == dataKey) return
        dataKey = key
        tools.clear()
        orders.forEach { addOrder(it) }
        positions.forEach { addPosition(it) }
    }

    fun addOrder(order: Order): OrderToolView = OrderToolView(order, this).also { attachClosingTools(it, null, null); tools.add(it) }

    fun addPosition(position: Position): PositionToolView =
            PositionToolView(position, this).also { attachClosingTools(it, position.stopLossOrder, position.takeProfitOrder); tools.add(it) }

    private fun attachClosingTools(tool: OrderToolView, stopLoss: Order?, takeProfit: Order?) {
        tool.slTool = StopLossToolView(this, tool, stopLoss?.takeIf { it.isStopLimit }).takeIf { it.isActive }
        tool.slTool?.addSLLOrderIfAllow { SllOrderToolView(this, tool.slTool!!, stopLoss) }
        tool.tpTool = TakeProfitToolView(this, tool, takeProfit).takeIf { it.isActive }
    }

    override fun findMinMax(min: DoubleRef, max: DoubleRef, topOffsets: MutableMap<Double, Float>, bottomOffsets: MutableMap<Double, Float>, window: ChartWindow): Boolean {
        if (!window.isMain) return false
        refresh()
        tools.forEach { it.calculateOffsets(min, max, topOffsets, bottomOffsets, window) }
        return min.value <= max.value
    }

    override fun draw(layer: ViewLayer, canvas: Canvas, window: ChartWindow?, windowsContainer: WindowContainer?) {
        if (window == null || !window.isMain) return
        refresh()
        canvas.save()
        canvas.clipRect(window.rectangle)
        for (tool in tools) {
            if (tool.isExpanded) {
                tool.slTool?.draw(canvas, window)
                tool.tpTool?.draw(canvas, window)
                tool.closingOrderTool?.draw(canvas, window)
            }
            tool.draw(canvas, window)
        }
        canvas.restore()
    }

    private fun allTools(): List<TradingToolView> = tools.flatMap { listOfNotNull(it, it.slTool, it.slTool?.sllOrder, it.tpTool, it.closingOrderTool) }

    /** The tool whose operation a modify of this tool sends: the order or position line an SL/TP (or SLL) line hangs on. */
    private fun rootOf(tool: TradingToolView): TradingToolView {
        var root = tool
        while (root is ClosingOrderToolView) root = root.toolReference()?.get() ?: break
        return root
    }

    /**
     * A touch on the main window: a close box cancels or closes; a line that may be modified follows the finger and,
     * released, sends its order or position with the new price. True when a tool took the touch.
     */
    fun onTouch(event: MotionEvent, window: ChartWindow): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val touched = allTools().lastOrNull { it.isActive && (it.closeRect.contains(event.x, event.y) || it.hitTest(event.x, event.y, window)) } ?: return false
                if (touched.closeRect.contains(event.x, event.y)) {
                    touched.pressClose()
                    chart.redraw()
                    return true
                }
                if (!touched.allowModify) return false
                dragged = touched
                lastY = event.y
                touched.setModifying(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val tool = dragged ?: return false
                val diff = window.converter.fromY(event.y) - window.converter.fromY(lastY)
                lastY = event.y
                tool.moveByDiffPrice(BigDecimal(diff.toString()))
                chart.redraw()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val tool = dragged ?: return false
                dragged = null
                val moved = allTools().filter { it.movingPrice != null }
                // The dropped prices are rounded to the symbol's tick size.
                if (event.actionMasked == MotionEvent.ACTION_UP) moved.forEach { tool -> tool.modifiedPrice = tool.movingPrice?.let { chart.symbol?.roundPrice(BigDecimal(it.toString()))?.toDouble() ?: it } }
                tool.setModifying(false)
                moved.forEach { it.movingPrice = null }
                if (event.actionMasked == MotionEvent.ACTION_UP) sendModify(rootOf(tool))
                chart.redraw()
                return true
            }
        }
        return false
    }

    /** Sends the tool's operation with the tools' prices, when it differs from the operation. */
    fun sendModify(tool: TradingToolView) {
        when (val operation: MarketOperation? = tool.generateModifyOperation()) {
            is Order -> modifyOrder(operation)
            is Position -> updatePosition(operation)
        }
    }

    fun modifyOrder(order: Order) = ServerApi.repositoryManager.orderBox.modifyOrder(order)

    fun updateOrder(order: Order) = modifyOrder(order)

    fun cancelOrder(order: Order) = ServerApi.repositoryManager.orderBox.cancelOrder(order)

    /**
     * Sends the position's SL/TP through the position box (it creates, modifies or cancels the SL/TP orders); an SL/TP
     * order the tools made new closes the position: the other side, its quantity, account and product type.
     */
    fun updatePosition(position: Position) {
        listOfNotNull(position.stopLossOrder, position.takeProfitOrder).filter { !it.isPlaced }.forEach {
            it.side = if (position.isLong) 1 else 0
            it.quantity = position.quantity
            it.accountID = position.accountID
            it.account = position.account
            it.symbolInfo = position.symbolInfo
            it.productType = position.productType
            it.timeInForce = 1
            it.linkedPositionID = position.positionID
        }
        ServerApi.repositoryManager.positionBox.modifyPosition(position)
    }

    fun closePosition(position: Position) = ClosePositionAndOrder(chart.context).closePosition(position, 0)
}
