package com.lorrerel.utils

import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.profinanceapi.records.Account
import com.lorrerel.profinanceapi.records.Position

/** PFSHelper's error lists under the names the Kotlin callers use. */
object TradeErrorMessages {
    /** Why the position can't be closed with an order now (its close button's errors). */
    fun getPositionOrderEntryErrors(position: Position, symbolInfo: SymbolInfo, account: Account, checkTradingUnlock: Boolean = true): List<String> =
            PFSHelper.INSTANCE.getPositionCloseButtonErrors(position, symbolInfo, account, checkTradingUnlock)
}
