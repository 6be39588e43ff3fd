package com.lorrerel.utils.extensions

import com.lorrerel.core.app.localization.LocalizedStrings
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.enums.OffsetType
import com.lorrerel.profinanceapi.records.Account
import com.lorrerel.profinanceapi.records.MarketOperation
import com.lorrerel.profinanceapi.records.Order
import com.lorrerel.profinanceapi.utils.validation.VolumeValidator
import com.lorrerel.utils.enums.OrderEntrySlTpType
import com.lorrerel.utradedelta.R
import java.math.BigDecimal

/** The order helpers as Java and the trading tools call them (OrderUtils.x); the top-level functions' facade is OrderUtilsKt. */
object OrderUtils {
    @JvmStatic fun getFormattedAmount(operation: MarketOperation) = com.lorrerel.utils.extensions.getFormattedAmount(operation)
    @JvmStatic fun validateQuantity(order: Order) = com.lorrerel.utils.extensions.validateQuantity(order)
    @JvmStatic fun validateDisclosedQuantity(order: Order) = com.lorrerel.utils.extensions.validateDisclosedQuantity(order)
    @JvmStatic fun calculateProfitLoss(order: Order, type: OrderEntrySlTpType) = com.lorrerel.utils.extensions.calculateProfitLoss(order, type)

    /** The operation's account: its own, else the session's by id. */
    @JvmStatic fun accountOf(operation: MarketOperation): Account? =
            operation.account ?: (operation as? Order)?.let { ServerApi.dataCache.accounts[it.accountID] }

    /** A new amount (in units) for the operation is whole lots within the instrument's limits; else the error text. */
    @JvmStatic fun validateAmount(operation: MarketOperation, amount: BigDecimal): String? {
        val symbolInfo = operation.symbolInfo ?: return null
        val lots = amount.divide(BigDecimal.valueOf(symbolInfo.lotSize ?: 1.0), 8, java.math.RoundingMode.HALF_UP).stripTrailingZeros()
        val valid = VolumeValidator.validateVolume(lots, symbolInfo, true, accountOf(operation)?.accountId ?: 0, operation.productType, true)
        return if (lots.signum() > 0 && valid.compareTo(lots) == 0) null else LocalizedStrings.getString(R.string.oe_error_quantity)
    }

    /** The order's stop is given as an offset. */
    @JvmStatic fun isOffset(order: Order) = order.offsetType == OffsetType.OFFSET || order.slPriceType == OffsetType.OFFSET
}
