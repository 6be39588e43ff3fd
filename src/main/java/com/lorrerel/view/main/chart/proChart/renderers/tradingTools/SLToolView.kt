/*
 * Draws a stop-loss tool on the chart that may own a child SLL tool, and passes trailing presses,
 * drawing, price moves and modifying state on to that child. The orderType value comes from the
 * parent tool's market operation: 5 for a TR_OFFSET operation, 4 for stop or trailing cases, and 2
 * otherwise. Type 4 decides whether the child may exist, whether it is drawn and whether a
 * description is shown. When a move starts, setStartMovingPrice builds an edited operation from
 * the parent's and passes it to the renderer.
 */
package com.lorrerel.view.main.chart.proChart.renderers.tradingTools

import android.graphics.Canvas
import com.lorrerel.core.app.settings.AppSettings
import com.lorrerel.profinanceapi.enums.OffsetType
import com.lorrerel.profinanceapi.records.MarketOperation
import com.lorrerel.profinanceapi.models.records.Order
import com.lorrerel.profinanceapi.records.Position
import com.lorrerel.profinanceapi.utils.OrderValidator
import com.lorrerel.utils.extensions.OrderUtils
import com.lorrerel.view.main.chart.ChartWindow
import com.lorrerel.view.main.chart.proChart.renderers.TradingToolsRenderer
import java.math.BigDecimal

open class SLToolView(renderer: TradingToolsRenderer, parentToolView: OrderToolView, marketOperation: MarketOperation? = null)
    : ClosingOrderToolView(renderer, parentToolView, marketOperation) {

    /**
     * Set only through addSLLOrderIfAllow and null whenever that check fails.
     */
    var sllOrder: SLLToolView? = null
        private set

    /**
     * A market operation that is not an Order gives null from the safe cast, and null != true, so
     * it counts as not trailing.
     */
    private fun isSllAllowed(): Boolean =
        orderType == 4 && (marketOperation as? Order)?.isTrailing() != true

    override fun pressTrailing() {
        super.pressTrailing()
        this.sllOrder?.let {
            it.pressTrailing()
        }
    }

    override val leftText: String?
        get() {
            return when {
                // Trailing text needs both type 4 and an Order that reports isTrailing; every
                // other case uses the default text.
                orderType == 4 && (marketOperation as? Order)?.isTrailing() == true -> trailingLeftText()
                else -> defaultLeftText()
            }
        }

    override fun draw(canvas: Canvas, window: ChartWindow?) {
        super.draw(canvas, window)
        // The child is drawn only while the type is 4, because orderType is recomputed on each
        // read and may differ from when the child was created.
        if (this.orderType == 4) {
            this.sllOrder?.draw(canvas, window)
        }
    }

    fun addSLLOrderIfAllow(value: () -> SLLToolView) {
        // The factory runs only when the child is allowed; otherwise any existing child is
        // dropped.
        sllOrder = if (isSllAllowed()) {
            value()
        } else {
            null
        }
    }

    override fun moveByDiffPrice(diff: BigDecimal) {
        super.moveByDiffPrice(diff)
        sllOrder?.moveByDiffPrice(diff)
    }

    override val orderType: Int
        get() {
            // TR_OFFSET on the parent's operation returns 5 before any other condition is checked.
            when (toolReference()?.get()?.marketOperation?.offsetType) {
                OffsetType.TR_OFFSET -> return 5
            }
            toolReference()?.get()?.let {
                // Because && binds tighter than ||, this reads as (trailing enabled and
                // isTrailing), or either stop price set, or (no parent offset value and trailing
                // enabled). With trailing disabled and no stop prices, the result is 2.
                return if (AppSettings.AppSession.isTrailingEnabled && isTrailing || marketOperation?.stopPrice != null || it.marketOperation?.stopPrice != null || (it.marketOperation?.offsetValue == null && AppSettings.AppSession.isTrailingEnabled)) {
                    4
                } else {
                    2
                }
            }

            // Without a parent tool, the type falls back to 2.
            return 2
        }

    override val allowDescription: Boolean
        get() = orderType != 4 || sllOrder?.isModifying == true || (marketOperation as? Order)?.isTrailing() == true

    override val allowTrailingStop: Boolean
        get() {
            // Any missing symbol info, product type, account or product settings makes trailing
            // not allowed.
            val symbolInfo = toolReference()?.get()?.marketOperation?.symbolInfo ?: return false
            val type = toolReference()?.get()?.marketOperation?.productType ?: return false
            val account = toolReference()?.get()?.marketOperation?.let { OrderUtils.accountOf(it) } ?: return false
            // Product settings are indexed by the product type's ordinal.
            val productSettings = symbolInfo.productTypesFor(account.accountId)?.get(type.ordinal) ?: return false
            return productSettings.isTradable && account.permissions.isEnabled && symbolInfo.isAllowedFor(5, account)
                    && OrderValidator.validate(symbolInfo, account, true, type, false)
        }

    override fun setStartMovingPrice() {
        val startOperation: MarketOperation? = toolReference()?.get()?.marketOperation
        if (startOperation is Position) {
            val startPosition: Position = startOperation
            val position = Position(startPosition)
            position.stopLoss?.let { position.stopLoss = Order(it) }
            position.takeProfit?.let { position.takeProfit = Order(it) }
            // orderType only yields 2, 4 or 5, so the else branch runs only for 5.
            if (this.orderType == 4 || this.orderType == 2) {
                position.trailingDistance = startPosition.trailingDistance()
                position.offsetType = OffsetType.TR_OFFSET
            } else {
                position.price = startOperation.price
                position.offsetType = OffsetType.PRICE
            }
            position.refresh()
            this.rendererReference().get()?.updatePosition(position)
        } else if (startOperation is Order) {
            val firstOrder: Order = startOperation
            // A trailing tool edits the parent's Order instance directly; otherwise a new Order is
            // built from it.
            val mOrder = if (this.isTrailing) startOperation else Order(firstOrder)
            // The offset type cycles: a non-TR_OFFSET order becomes TR_OFFSET, a TR_OFFSET order
            // that passes isOffset becomes OFFSET, and any other TR_OFFSET order becomes PRICE.
            if (firstOrder.offsetType != OffsetType.TR_OFFSET) {
                mOrder.price = firstOrder.triggerPrice
                mOrder.setOffsetValue(null)
                mOrder.offsetType = OffsetType.TR_OFFSET
            } else if (OrderUtils.isOffset(firstOrder)) {
                mOrder.price = firstOrder.triggerPrice
                if (AppSettings.AppSession.isTrailingEnabled) {
                    mOrder.setOffsetValue(BigDecimal.valueOf(AppSettings.AppSession.trailingStep()))
                }
                mOrder.offsetType = OffsetType.OFFSET
            } else {
                mOrder.price = firstOrder.price
                // The current offset is turned into a price, with zero used when the symbol info,
                // the offset or the conversion result is missing.
                var stopValue: BigDecimal = mOrder.symbolInfo?.let {
                    it.toPrice(mOrder.offsetValue ?: BigDecimal.ZERO) ?: BigDecimal.ZERO
                } ?: BigDecimal.ZERO
                if (AppSettings.AppSession.isTrailingEnabled) {
                    val offset = mOrder.symbolInfo?.let { info ->
                        stopValue = stopValue.subtract(info.toPrice(BigDecimal.valueOf(if (startOperation.isBuy) -AppSettings.AppSession.trailingStep() else AppSettings.AppSession.trailingStep())) ?: BigDecimal.ZERO)
                        info.toOffset(stopValue)
                    }
                    // If symbol info is missing, the offset value is set to null.
                    mOrder.setOffsetValue(offset)
                }
                mOrder.offsetType = OffsetType.PRICE
            }
            this.rendererReference().get()?.updateOrder(mOrder)
        }
    }

    override fun setModifying(isModify: Boolean) {
        // The child SLL tool follows the same modifying state as this tool.
        super.setModifying(isModify)
        sllOrder?.let {
            it.setModifying(isModify)
        }
    }
}
