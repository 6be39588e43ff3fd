@file:JvmName("OrderUtilsKt")

package com.lorrerel.utils.extensions

import com.lorrerel.core.app.localization.LocalizedStrings
import com.lorrerel.core.app.settings.AppSettings
import com.lorrerel.profinanceapi.records.MarketOperation
import com.lorrerel.profinanceapi.records.Order
import com.lorrerel.profinanceapi.utils.FormatUtil
import com.lorrerel.profinanceapi.utils.validation.VolumeValidator
import com.lorrerel.utils.enums.OrderEntrySlTpType
import com.lorrerel.utradedelta.R
import java.math.BigDecimal

/** The quantity (kept in lots) in the unit the app shows, lots or units (lots x lot size), with the instrument's decimals; null without a symbol. */
fun getFormattedAmount(operation: MarketOperation): String? = operation.symbolInfo?.let {
    val lots = AppSettings.AppSession.isQuantityInLots()
    FormatUtil.formatQuantityForInstrument(if (lots) operation.quantity else operation.quantity.multiply(BigDecimal.valueOf(it.instrument.lotSize)), it)
}

/** The quantity is valid when it is above zero and whole lots within the instrument's min/max; else the error text. */
fun validateQuantity(order: Order): String? {
    val symbolInfo = order.symbolInfo ?: return null
    val valid = VolumeValidator.validateVolume(order.quantity, symbolInfo, true, order.accountID, order.productType, true)
    return if (order.quantity.signum() > 0 && valid.compareTo(order.quantity) == 0) null else LocalizedStrings.getString(R.string.oe_error_quantity)
}

/** The disclosed quantity may not exceed the order's quantity. */
fun validateDisclosedQuantity(order: Order): String? =
        if (order.disclosedQuantity > order.quantity) LocalizedStrings.getString(R.string.oe_error_disclosed_quantity) else null

/** Profit (take profit) or loss (stop loss) when the order's closing order fills: price difference x lots x lot size; null without that price. */
fun calculateProfitLoss(order: Order, type: OrderEntrySlTpType): Double? {
    val symbolInfo = order.symbolInfo ?: return null
    val open = order.price ?: return null
    val close = (if (type == OrderEntrySlTpType.STOP_LOSS) order.slPrice else order.tpPrice) ?: return null
    val difference = if (order.isSell) open.subtract(close) else close.subtract(open)
    return difference.multiply(order.quantity).multiply(BigDecimal.valueOf(symbolInfo.instrument.lotSize)).toDouble()
}
