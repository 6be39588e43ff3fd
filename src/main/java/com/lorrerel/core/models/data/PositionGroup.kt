package com.lorrerel.core.models.data

import com.lorrerel.core.events.GroupPositionItem
import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.profinanceapi.records.Position

/**
 * The positions of one symbol that is traded with several positions (hedging), shown as one expandable row. A group is
 * its symbol's: its positions change in place while the positions list keeps it among its open groups (a hash set).
 */
data class PositionGroup(val symbolInfo: SymbolInfo, val positions: MutableList<Position>) : GroupPositionItem() {
    override fun equals(other: Any?) = other is PositionGroup && other.symbolInfo == symbolInfo

    override fun hashCode() = symbolInfo.hashCode()
}
