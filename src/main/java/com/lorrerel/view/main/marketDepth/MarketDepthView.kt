package com.lorrerel.view.main.marketDepth

import com.lorrerel.view.mvp.BaseMvpView

/** The depth screen: the book's rows, its totals under their labels, and the order entry panel below. */
interface MarketDepthView : BaseMvpView {
    fun setPriceColor(color: Int)
    fun setQuantityBuyColor(color: Int)
    fun setQuantitySellColor(color: Int)
    fun setPlColor(color: Int)
    fun openMarketOperationMenu()
    fun closeMarketOperationMenu()
    fun createOrderEntryMenu(price: Double?, symbolIdString: String)
    fun updateAllList()
    fun setPriceTitle(stringRes: Int)
    fun setPrice(value: String)
    fun setQuantityBuy(value: String)
    fun setQuantitySell(value: String)
    fun setPl(value: String)
    fun setVisibleQtySell(isVisible: Boolean)
}
