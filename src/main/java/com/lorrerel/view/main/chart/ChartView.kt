/*
 * Declares what a chart screen must offer its presenter. It covers colouring the current price by
 * direction and showing a symbol, account and chart style. It covers marking a position, asset or
 * order on the screen's buttons, and adding or removing indicators and drawings. It also covers
 * opening the side menu's pages and the order entry and market operation menus. mView holds the
 * screen's root view.
 */
package com.lorrerel.view.main.chart

import android.view.View
import com.lorrerel.core.events.KeyItem
import com.lorrerel.profinanceapi.models.keys.SymbolID
import com.lorrerel.profinanceapi.models.records.Asset
import com.lorrerel.profinanceapi.records.Order
import com.lorrerel.profinanceapi.records.Position
import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.ToolView
import com.lorrerel.view.main.chart.proChart.utils.TerceraChartDrawingType
import com.lorrerel.view.mvp.BaseMvpView

/** The chart screen as its presenter drives it. */
interface ChartView : BaseMvpView {
    var mView: View
    fun setPositiveColorForCurrentPrice()
    fun setNegativeColorForCurrentPrice()
    fun setNeutralColorForCurrentPrice()
    fun setChartSymbol(symbolID: SymbolID)
    fun checkPositionButton(position: Position)
    fun checkAssetButton(asset: Asset)
    fun checkOrderButton(order: Order)
    fun setChartStyle(drawingType: TerceraChartDrawingType)
    fun addIndicator(indicator: BaseIndicator)
    fun removeIndicator(indicator: BaseIndicator)
    fun addDrawing(eDrawing: EDrawing)
    fun removeDrawing(drawing: ToolView)
    fun createOrderEntryMenu(price: Double?, symbolIdString: String, isOpenMenu: Boolean)
    fun restoreWindows(windowsProps: List<ChartWindowProperty>)
    fun setVisibleChartHeader(isVisible: Boolean)
    fun changeVisibleChartHeader()
    fun setChartAccountID(accountID: Int)
    fun initList(listData: List<KeyItem>)
    fun initOrderFieldList()
    fun backPress()
    fun openDrawerMenu()
    fun setAutoScreenOrientation()
    fun setFixedScreenOrientation()
    fun openMarketOperationMenu()
    fun closeMarketOperationMenu()
    fun redrawChart()
    fun refreshChart()
    fun initImage()
    fun showSymbolInfoInformation()
    fun updateSymbolInfoInformation()
    fun changeTemplate()
    /**
     * The detail pane that initSideMenuLayout watches hides itself once its last child view goes,
     * so removing the fragment is enough to uncover the menu's list again.
     */
    fun removeFragmentFromSideMenu()
    fun addIndicatorsMenu()
    fun addDrawingsMenu()
    fun addIndicatorSettingMenu()
    fun addDrawingSettingMenu()
    fun addSettingsMenu()
    fun addTemplateMenu()
}
