package com.lorrerel.core.events

import com.lorrerel.profinanceapi.models.records.SymbolInfo

/** A watch-list row: the symbol, its description cell and one cell per visible column. */
class WatchListItem(val symbolInfo: SymbolInfo, val descriptionItem: WatchlistKeyItem, val keyItems: List<WatchlistKeyItem>)
