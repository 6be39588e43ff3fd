package com.lorrerel.profinanceapi.records

import com.lorrerel.profinanceapi.models.records.SymbolInfo

/** The net of the positions held in one symbol and product type. */
class PositionBalance(val symbolInfo: SymbolInfo) {
    val positions = HashMap<Long, Position>()
    var netQuantity = 0.0
        private set

    fun addPosition(position: Position) {
        positions[position.positionID] = position
        recalculate()
    }

    /** Removes the position; true once no position is left. */
    fun removePositionByID(positionId: Long?): Boolean {
        positions.remove(positionId)
        recalculate()
        return positions.isEmpty()
    }

    fun recalculate() {
        netQuantity = positions.values.sumByDouble { if (it.isLong) it.quantity.toDouble() else -it.quantity.toDouble() }
    }
}
