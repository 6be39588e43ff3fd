package com.lorrerel.core.models.data

import com.lorrerel.core.events.GroupPositionItem
import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.profinanceapi.records.Position

/** The positions of one symbol that is traded with several positions (hedging), shown as one expandable row. */
data class PositionGroup(val symbolInfo: SymbolInfo, val positions: MutableList<Position>) : GroupPositionItem()
