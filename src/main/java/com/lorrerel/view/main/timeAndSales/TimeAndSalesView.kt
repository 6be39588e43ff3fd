package com.lorrerel.view.main.timeAndSales

import com.lorrerel.view.mvp.BaseMvpView

/** The trade tape: redrawn whole, or a new trade put on top. */
interface TimeAndSalesView : BaseMvpView {
    fun updateList()
    fun addTradeToList()
    fun setVisiblePlaceHolder(isVisible: Boolean)
}
