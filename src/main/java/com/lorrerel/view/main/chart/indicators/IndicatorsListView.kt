/*
 * The presenter's only call on the indicators list screen, which passes no data.
 */
package com.lorrerel.view.main.chart.indicators

import com.lorrerel.view.mvp.BaseMvpView

interface IndicatorsListView : BaseMvpView {
    fun updateAllList()
}
