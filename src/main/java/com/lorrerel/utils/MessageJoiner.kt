package com.lorrerel.utils

import com.lorrerel.core.events.CommissionItem
import com.lorrerel.core.events.KeyItem

/** Fills the last row of a grid with empty cells, so the items make whole rows of the column count. */
object MessageJoiner {
    fun fitToColumns(items: MutableList<KeyItem>, columns: Int) {
        while (columns > 0 && items.size % columns != 0) items.add(CommissionItem())
    }
}
