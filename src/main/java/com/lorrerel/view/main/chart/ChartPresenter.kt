/*
 * attachView takes the selected item from LayoutSizeStore, reduces it to a symbol id, subscribes
 * to its level-1 quotes and sets up the chart; detachView undoes the subscription and the streams.
 * The side-menu entries, indicators and drawings are lists held here and handed out as they are,
 * so the menus see each clear and add. currentIndicator and selectedTool point at the entry a
 * settings menu is editing. Menu positions from the chart's own group index straight into
 * activeIndicators and toolViews.
 */
package com.lorrerel.view.main.chart

import android.content.Context
import com.lorrerel.core.events.IndicatorChangeEvent
import com.lorrerel.core.events.KeyItem
import com.lorrerel.core.events.LayoutSizeStore
import com.lorrerel.core.managers.settings.SettingsManager
import com.lorrerel.core.models.data.SingleKeyItem
import com.lorrerel.core.models.processors.AssetData
import com.lorrerel.core.models.processors.AssetInfoMaker
import com.lorrerel.core.models.processors.PrepareOrderFields
import com.lorrerel.core.models.processors.PrepareQuoteInfoFields
import com.lorrerel.core.models.processors.PreparePositionFields
import com.lorrerel.core.services.DialogBuilders
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.enums.SubscribeLevel
import com.lorrerel.profinanceapi.models.keys.SymbolID
import com.lorrerel.profinanceapi.models.messages.SymbolInfoUpdatedEvent
import com.lorrerel.profinanceapi.models.records.Quote
import com.lorrerel.profinanceapi.models.records.Asset
import com.lorrerel.profinanceapi.records.Order
import com.lorrerel.profinanceapi.records.Position
import com.lorrerel.utils.ClosePositionAndOrder
import com.lorrerel.utils.extensions.CommonKt
import com.lorrerel.utils.extensions.PositionMessagesKt
import com.lorrerel.utils.extensions.replaceContent
import com.lorrerel.utils.side.ChartSideMenu
import com.lorrerel.view.main.MainRouter
import com.lorrerel.view.main.chart.proChart.ChartInfo
import com.lorrerel.view.main.chart.proChart.indicators.BaseIndicator
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.EDrawing
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingView.ToolView
import com.lorrerel.view.main.chart.proChart.utils.TerceraChartDrawingType
import com.lorrerel.view.mvp.BaseMvpPresenterImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_chart.view.*
import java.lang.ref.WeakReference

/**
 * The chart screen: the symbol (or the position, order or asset) the router left in
 * LayoutSizeStore, its level-1 quotes for the current price and the header's fields, the side menu, the indicators and
 * drawings that the menus add, edit and remove, and the operation panel's buttons.
 */
class ChartPresenter(private val context: Context, private val router: MainRouter, private val prepareQuoteInfoFields: PrepareQuoteInfoFields) : BaseMvpPresenterImpl<ChartView>() {
    private var symbolID: SymbolID? = null
    /**
     * The selected item as given, whether symbol, position, order or asset; the close, modify,
     * exercise and sell buttons branch on its type.
     */
    private var operation: Any? = null
    /**
     * A copy of MAIN, so the clears below leave the shared list untouched.
     */
    private val sideMenuItems = ArrayList(ChartSideMenu.MAIN)
    private val activeIndicators = ArrayList<BaseIndicator>()
    private val toolViews = ArrayList<ToolView>()
    /**
     * NaN until the first quote, so the first price is drawn in the neutral colour.
     */
    private var lastPrice = Double.NaN
    private val headerFields = ArrayList<KeyItem>()
    private val disposables = CompositeDisposable()

    /**
     * Held weakly, so this reference alone does not keep an indicator alive after it leaves the
     * chart.
     */
    var currentIndicator: WeakReference<BaseIndicator>? = null
        private set
    var selectedTool: WeakReference<ToolView>? = null
        private set

    override fun attachView(view: ChartView) {
        super.attachView(view)
        operation = LayoutSizeStore.selectedItem
        // Only these four types give a symbol; an asset without symbol info, or anything else,
        // leaves it null, and then no subscription or chart symbol is set.
        symbolID = when (val value = operation) {
            is SymbolID -> value
            is Position -> value.symbolID
            is Order -> value.symbolID
            is Asset -> value.symbolInfo?.symbolId
            else -> null
        }
        view.initImage()
        // The account id is set only when an account is current.
        ServerApi.repositoryManager.accountBox.current?.let { view.setChartAccountID(it.accountId) }
        symbolID?.let {
            ServerApi.repositoryManager.subscribeBox.subscribeLevel1(it, this, null)
            view.setChartSymbol(it)
        }
        // The saved windows are restored to the chart, and the lists are then refilled from the
        // same windows so the menus start out matching it; they are cleared first because a view
        // can be attached again.
        view.restoreWindows(SettingsManager.getChartSettings().windows)
        activeIndicators.clear()
        toolViews.clear()
        SettingsManager.getChartSettings().windows.forEach { activeIndicators.addAll(it.indicators); toolViews.addAll(it.tools) }
        // Only level-1 updates for this chart's symbol pass the filter.
        disposables.add(ServerApi.eventBus.observe(SymbolInfoUpdatedEvent::class.java).filter { it.level == SubscribeLevel.QUOTE_LEVEL1 && it.symbolInfo.symbolId == symbolID }
                .observeOn(AndroidSchedulers.mainThread()).subscribe { onQuote(it.quote) })
        // Any indicator change redraws the chart.
        disposables.add(ServerApi.eventBus.observe(IndicatorChangeEvent::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe { getView()?.redrawChart() })
    }

    override fun detachView() {
        disposables.clear()
        // This matches the subscribe in attachView, using the same id and owner.
        symbolID?.let { ServerApi.repositoryManager.subscribeBox.unsubscribeLevel1(it, this) }
        super.detachView()
    }

    /** The header's fields follow the quote (the list rebinds them as it opens); the current price shows its last (else bid), coloured by its last move. */
    private fun onQuote(quote: Quote) {
        // The header fields are updated before the view check, so they stay current even with no
        // view attached.
        headerFields.replaceContent(prepareQuoteInfoFields.getVisibleQuoteInfoItems(quote.symbolInfo))
        val view = getView() ?: return
        // With no last trade, the bid is shown.
        val price = if (quote.last.isNaN()) quote.bid else quote.last
        view.mView.txtCurrentPrice.text = quote.symbolInfo.formatPrice(price, false, false)
        when {
            // With quotes at 100, 101, 99 and 99: the first is neutral (no previous price), then
            // positive, then negative, then neutral (unchanged).
            lastPrice.isNaN() || price == lastPrice -> view.setNeutralColorForCurrentPrice()
            price > lastPrice -> view.setPositiveColorForCurrentPrice()
            else -> view.setNegativeColorForCurrentPrice()
        }
        lastPrice = price
    }

    /**
     * The live list, not a copy, so the open menu sees the switch between main and style entries.
     */
    fun getSideMenuItems(): List<ChartSideMenu> = sideMenuItems

    /** Back to the main entries (the drawer closed or opened again): a menu's fragment leaves it (settings apply their edits). */
    fun refreshSideMenu() {
        sideMenuItems.clear()
        sideMenuItems.addAll(ChartSideMenu.MAIN)
        getView()?.removeFragmentFromSideMenu()
    }

    /**
     * This only swaps the entries; nothing here redraws the drawer.
     */
    fun openChartStyleMenu() {
        sideMenuItems.clear()
        sideMenuItems.addAll(ChartSideMenu.STYLES)
    }

    fun openTemplateMenu(windowContainer: WindowContainer) {
        // The current windows are saved to the chart settings before the template menu opens.
        SettingsManager.getChartSettings().saveWindows(windowContainer)
        getView()?.addTemplateMenu()
    }

    fun openSettingsMenu() {
        getView()?.addSettingsMenu()
    }

    fun changeChartStyle(drawingType: TerceraChartDrawingType) {
        getView()?.setChartStyle(drawingType)
    }

    fun getChartHeaderFields(): List<KeyItem> = headerFields

    fun onChartMenuOpen() {
        getView()?.openDrawerMenu()
    }

    fun onChartHeaderClick() {
        getView()?.showSymbolInfoInformation()
    }

    fun onOrderFieldClick() {
        getView()?.showSymbolInfoInformation()
    }

    fun onCreateOrderClick() {
        val id = symbolID ?: return
        // Without a symbol nothing opens; otherwise order entry is built for the symbol id's text,
        // then the market operation menu is shown.
        getView()?.createOrderEntryMenu(null, id.toString(), true)
        getView()?.openMarketOperationMenu()
    }

    /**
     * The list is replaced with what the chart has now before the menu shows it.
     */
    fun showIndicatorsMenu(indicators: List<BaseIndicator>) {
        activeIndicators.clear()
        activeIndicators.addAll(indicators)
        getView()?.addIndicatorsMenu()
    }

    fun showDrawingsMenu(drawings: List<ToolView>) {
        toolViews.clear()
        toolViews.addAll(drawings)
        getView()?.addDrawingsMenu()
    }

    fun getActiveIndicators(): List<BaseIndicator> = activeIndicators

    fun addIndicator(indicator: BaseIndicator) {
        activeIndicators.add(indicator)
        getView()?.addIndicator(indicator)
    }

    fun removeIndicator(position: Int) {
        // removeAt hands the removed indicator to the view; a position out of range throws.
        getView()?.removeIndicator(activeIndicators.removeAt(position))
    }

    fun editIndicator(position: Int) {
        // The position comes from the menu's own group, whose order is this list's order.
        currentIndicator = WeakReference(activeIndicators[position])
        getView()?.addIndicatorSettingMenu()
    }

    fun getToolViews(): List<ToolView> = toolViews

    /** Starts placing the drawing; the taps on the chart give its points. */
    fun addDrawing(drawing: EDrawing) {
        getView()?.addDrawing(drawing)
        getView()?.removeFragmentFromSideMenu()
    }

    fun editDrawing(position: Int) {
        // The position indexes toolViews in the menu's order, just as it does for indicators.
        selectedTool = WeakReference(toolViews[position])
        getView()?.addDrawingSettingMenu()
    }

    fun removeDrawing(position: Int) {
        // removeAt hands the removed drawing to the view, as for indicators.
        getView()?.removeDrawing(toolViews.removeAt(position))
    }

    fun onDrawingSelected(toolView: ToolView) {
        // A drawing tapped on the chart that is not yet listed, for example one placed since the
        // menu last opened, is appended so that later menu positions cover it.
        if (!toolViews.contains(toolView)) toolViews.add(toolView)
        selectedTool = WeakReference(toolView)
        getView()?.addDrawingSettingMenu()
    }

    fun onChartInfoChanged(info: ChartInfo?) {
        getView()?.updateSymbolInfoInformation()
    }

    fun onChartClick() {
        getView()?.changeVisibleChartHeader()
    }

    fun onChartUpdated() {
        getView()?.redrawChart()
    }

    fun onIndexChanged(index: Int) {
    }

    fun onModifyClick() {
        // Without a current account nothing opens.
        val account = ServerApi.repositoryManager.accountBox.current?.accountId ?: return
        // Only a position or an order can be modified; any other item does nothing.
        when (val value = operation) {
            is Position -> router.goToPositionModify(value, account)
            is Order -> router.goToOrderModify(value, account, "ChartFragment")
        }
    }

    /** Closes the position (after its confirmation) or cancels the order. */
    fun onCloseClick() {
        // For an asset or a bare symbol this does nothing.
        when (val value = operation) {
            is Position -> ClosePositionAndOrder(context).closePosition(value, 0)
            is Order -> ServerApi.repositoryManager.orderBox.cancelOrder(value)
        }
    }

    fun onExerciseClick() {
        (operation as? Position)?.let { position -> DialogBuilders.createConfirmation {
            message { PositionMessagesKt.getGenerateExerciseConfirmation(position) }
            okListener { ClosePositionAndOrder(context).exercisePosition(position) }
        } }
    }

    fun onSellClick() {
        val asset = operation as? Asset ?: return
        // An asset without symbol info opens nothing.
        asset.symbolInfo?.let { router.goToOrderEntry(it.symbolId, 71, null, 1, null, null, null, null, null, "ChartFragment", null, null) }
    }

    /** Back to the screen the chart came from, as symbol info goes back. */
    fun onBackPressed() {
        CommonKt.isTablet {
            router.back(1, 2)
        }
        CommonKt.isPhone {
            router.back(1)
        }
    }

    fun onPause() {
        // This undoes the fixed orientation that onResume sets.
        getView()?.setAutoScreenOrientation()
    }

    /** The panel under the chart shows the position's, order's or asset's fields and buttons (the fragment's view is whole by now). */
    fun onResume() {
        val view = getView() ?: return
        // The orientation is fixed while the chart shows, and released again in onPause.
        view.setFixedScreenOrientation()
        when (val value = operation) {
            is Position -> { view.initOrderFieldList(); view.initList(PreparePositionFields(context).prepare(value)); view.checkPositionButton(value) }
            is Order -> { view.initOrderFieldList(); view.initList(PrepareOrderFields(context).prepareFields(value)); view.checkOrderButton(value) }
            is Asset -> {
                view.initOrderFieldList()
                // An asset shows its rows only when its account is in the cache, but its buttons
                // are checked either way.
                ServerApi.dataCache.accounts[value.accountID]?.let { account ->
                    val maker = AssetInfoMaker(context)
                    // Each AssetData value, in enum order, adds its rows for this asset and
                    // account to one list.
                    view.initList(ArrayList<SingleKeyItem>().also { rows -> AssetData.values().forEach { maker.getAssetData(it, value, account).addItemsTo(rows) } })
                }
                view.checkAssetButton(value)
            }
        }
    }
}
