package com.lorrerel.profinanceapi.utils

import com.lorrerel.profinanceapi.enums.ProductType
import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.profinanceapi.records.Account
import com.lorrerel.profinanceapi.records.Order
import com.lorrerel.profinanceapi.records.Position

/**
 * Whether the chart's trading tools may modify or cancel an order, close a position or offer a trailing stop: the account
 * may trade, the symbol is tradable and the risk plan lets its product type be traded (closing is allowed also when it
 * only lets positions be closed).
 */
object OrderValidator {
    fun validate(symbolInfo: SymbolInfo, account: Account, isOpening: Boolean, productType: ProductType, isOnlyClose: Boolean): Boolean {
        if (!account.isTradingAllowed || !symbolInfo.isTradable) return false
        val entry = symbolInfo.getRiskPlanEntries(account.riskPlanId)?.get(productType.ordinal) ?: return true
        return !isOpening || isOnlyClose || !entry.isOnlyCloseAllowed
    }

    fun isModifyAllowed(order: Order, symbolInfo: SymbolInfo, account: Account, isOpening: Boolean, productType: ProductType, isOnlyClose: Boolean) =
            order.isPlaced && !order.isMarket && validate(symbolInfo, account, isOpening, productType, isOnlyClose)

    fun isCancelAllowed(order: Order, symbolInfo: SymbolInfo, account: Account, isOpening: Boolean) =
            order.isPlaced && validate(symbolInfo, account, isOpening, order.productType, false)

    fun canCancel(position: Position, symbolInfo: SymbolInfo, account: Account, isOpening: Boolean) =
            position.isActive && validate(symbolInfo, account, isOpening, position.productType, true)
}
