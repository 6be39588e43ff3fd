package com.lorrerel.view.main.chart.proChart.renderers.tradingTools

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.lorrerel.profinanceapi.records.MarketOperation
import com.lorrerel.utils.DoubleRef
import com.lorrerel.utils.side.DashStyle
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.chart.ChartWindow
import com.lorrerel.view.main.chart.proChart.ProChart
import com.lorrerel.view.main.chart.proChart.renderers.TradingToolsRenderer
import java.lang.ref.WeakReference
import java.math.BigDecimal

/**
 * A line of the chart's trading tools at an order's, position's or SL/TP's price, with its label (image, left text and
 * description) on the left and a close box on the right when the operation can be cancelled or closed. Dragging the
 * line moves its price (movingPrice); on release the tool keeps the new price (modifiedPrice) and the renderer sends the
 * modified operation.
 */
abstract class TradingToolView(renderer: TradingToolsRenderer) {
    val rendererRef = WeakReference(renderer)
    val chart: ProChart = renderer.chart
    val context: Context get() = chart.context
    open var marketOperation: MarketOperation? = null
    /** ChartTestObject's name of the operation. */
    val operation: MarketOperation? get() = marketOperation

    /** The tool's SL, TP and (for a stop-limit order) closing order tools. */
    var slTool: SLToolView? = null
    var tpTool: TPToolView? = null
    var closingOrderTool: ClosingOrderToolView? = null
    /** The attached tools are shown and count in the window's scale. */
    var isExpanded = true
    /** The tool is being dragged or edited. */
    var isModifyMode = false
    val isModifying get() = isModifyMode
    var customText: String? = null
    fun hasCustomText() = customText != null

    /** The price while the line is dragged, and the price it was dropped at until the modify is sent. */
    var movingPrice: Double? = null
    var modifiedPrice: Double? = null
    open val price: Double? get() = marketOperation?.price?.toDouble()
    val actualPrice: Double? get() = modifiedPrice ?: price
    val linePrice: Double? get() = movingPrice ?: actualPrice
    val toolPrice: Double? get() = linePrice
    /** A tool with a price is shown (an SL/TP placed by the user or set on the operation). */
    val isActive get() = linePrice != null

    open val orderType: Int get() = marketOperation?.orderType ?: 1
    open val side: Int get() = marketOperation?.side ?: 0
    open val orderImage: Drawable? get() = null
    open val leftImage: Drawable? get() = orderImage
    open fun canModify() = false
    open val allowModify: Boolean get() = canModify()
    open fun canCancel() = false
    open val allowCancel: Boolean get() = canCancel()
    open val description: String get() = ""
    open fun descriptionText(): String = description
    open val dashStyle: DashStyle get() = DashStyle.DASH
    /** The text before the description (a closing tool's SL/TP name). */
    open val leftText: String? get() = null
    open val allowDescription: Boolean get() = true
    /** The label ChartTestObject records. */
    val label: String get() = listOfNotNull(leftText, if (allowDescription) descriptionText() else null).joinToString(" ").trim()

    open fun setModifying(isModify: Boolean) {
        isModifyMode = isModify
        if (!isModify) movingPrice = null
    }

    /** The trailing toggle's update of the operation (the SL tool sends it); nothing for other tools. */
    open fun setStartMovingPrice() {}

    open fun moveByDiffPrice(diff: BigDecimal) {
        val start = linePrice ?: return
        movingPrice = BigDecimal(start.toString()).add(diff).toDouble()
    }

    /** Widens the window's min and max to the tool's price. */
    open fun calculateOffsets(min: DoubleRef, max: DoubleRef, topOffsets: MutableMap<Double, Float>, bottomOffsets: MutableMap<Double, Float>, window: ChartWindow) {
        val price = linePrice ?: return
        min.value = Math.min(min.value, price)
        max.value = Math.max(max.value, price)
    }

    /** The operation with the tools' prices, or null when nothing changed. */
    open fun generateModifyOperation(): MarketOperation? = null

    open fun modifyAmount(amount: BigDecimal) {}

    /** The close box: cancels the order or closes the position. */
    open fun pressClose() {}

    open fun detach() {
        rendererRef.get()?.removeTool(this)
    }

    // Drawing: the line, the label plate and the close box (kept for the hit tests).
    val labelRect = RectF()
    val closeRect = RectF()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val platePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() }

    open val lineColor: Int get() = ContextCompat.getColor(context, if (side == 1) R.color.trade_tool_sell else R.color.trade_tool_buy)

    open fun draw(canvas: Canvas, window: ChartWindow?) {
        val price = linePrice ?: return
        if (window == null) return
        val rect = window.clipRect
        val y = window.converter.toY(price)
        if (y < rect.top || y > rect.bottom) {
            labelRect.setEmpty()
            closeRect.setEmpty()
            return
        }
        val density = context.resources.displayMetrics.density
        linePaint.color = lineColor
        linePaint.strokeWidth = density
        linePaint.pathEffect = dashStyle.effect(density * 2)
        canvas.drawLine(rect.left, y, rect.right, y, linePaint)
        textPaint.textSize = context.resources.getDimension(R.dimen.chart_scale_text_size)
        val text = (label + " " + chart.formatPrice(price)).trim()
        val pad = 4 * density
        val height = textPaint.textSize + 2 * pad
        var left = rect.left + pad
        platePaint.color = lineColor
        val image = leftImage
        val imageSize = textPaint.textSize.toInt()
        labelRect.set(left, y - height / 2, left + imageSize + 3 * pad + textPaint.measureText(text), y + height / 2)
        canvas.drawRect(labelRect, platePaint)
        if (image != null) {
            image.setBounds((left + pad).toInt(), (y - imageSize / 2).toInt(), (left + pad).toInt() + imageSize, (y + imageSize / 2).toInt())
            image.draw(canvas)
        }
        left += imageSize + 2 * pad
        canvas.drawText(text, left, y + textPaint.textSize / 3, textPaint)
        closeRect.setEmpty()
        if (allowCancel) {
            closeRect.set(rect.right - height - pad, y - height / 2, rect.right - pad, y + height / 2)
            canvas.drawRect(closeRect, platePaint)
            canvas.drawText("x", closeRect.centerX() - textPaint.measureText("x") / 2, y + textPaint.textSize / 3, textPaint)
        }
    }

    /** The line or its label is under the touch. */
    fun hitTest(x: Float, y: Float, window: ChartWindow): Boolean {
        val price = linePrice ?: return false
        val slop = 8 * context.resources.displayMetrics.density
        return labelRect.contains(x, y) || Math.abs(window.converter.toY(price) - y) <= slop
    }
}

/** The order tool's base (OrderTool extends it): a trading tool of the renderer. */
abstract class TradingTool(renderer: TradingToolsRenderer) : TradingToolView(renderer)
