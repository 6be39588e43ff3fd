package com.lorrerel.view.main.watchlist

import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.view.mvp.BaseMvpView

/** The watch-list screen: the rows of the chosen list, their column headers and sort arrow, the index carousel. */
interface WatchlistView : BaseMvpView {
    fun updateAllList()
    fun addItemToList(positions: Int)
    fun updateItem(position: Int)
    fun updateVisibleItemInList()
    fun markItemInList(item: SymbolInfo)
    fun removeItemFromList(removedSymbolInfo: SymbolInfo, positions: Int)
    fun showPlaceHolder()
    fun hidePlaceHolder()
    fun updateSimpleChart()
    fun setListColumnsTitle(value: List<String>)
    fun addSortDirection(sortDirection: Int)
    fun showExploreWarning()
}
