package com.lorrerel.core.models.processors

import com.lorrerel.core.models.data.SingleKeyItem
import com.lorrerel.profinanceapi.models.records.SymbolInfo

/** A symbol's quote as title/value rows, one per visible watch-list column: over its mini chart and in forms. */
class PrepareQuoteInfoFields(private val prepareWatchlistInfoFields: PrepareWatchlistInfoFields) {
    fun prepareFields(symbolInfo: SymbolInfo): List<SingleKeyItem> =
            prepareWatchlistInfoFields.getWatchlistVisibleInfoItem(symbolInfo).keyItems.map { cell ->
                SingleKeyItem().also {
                    it.title = cell.title ?: ""
                    it.value = cell.value ?: ""
                    it.valueColor = cell.valueColor
                    it.setResIds(cell.keyResId, cell.valueResId)
                }
            }

    fun getVisibleQuoteInfoItems(symbolInfo: SymbolInfo) = prepareFields(symbolInfo)
}
