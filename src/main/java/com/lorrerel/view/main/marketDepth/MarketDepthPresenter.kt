/*
 * Keeps `items`, the book flattened per level as bid then ask, for the list adapter. While
 * resumed, it refills the list on each level-1 or level-2 update of its symbol. attachView
 * resolves the symbol and subscribes to level 2, and detachView unsubscribes. onResume must follow
 * attachView, because updateBook returns without a symbol or a view. screenMode records whether
 * the order entry panel is open, which decides what back does.
 */
package com.lorrerel.view.main.marketDepth

import com.lorrerel.core.events.LayoutSizeStore
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.enums.SubscribeLevel
import com.lorrerel.profinanceapi.model.connection.ConnectionStatus
import com.lorrerel.profinanceapi.models.keys.SymbolID
import com.lorrerel.profinanceapi.models.messages.SymbolInfoUpdatedEvent
import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.profinanceapi.pfix.messages.Quote2Message
import com.lorrerel.profinanceapi.utils.NumberFormatUtil
import com.lorrerel.utils.types.ScreenMode
import com.lorrerel.utradedelta.R
import com.lorrerel.view.mvp.BaseMvpPresenterImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The level-2 book of the symbol the router selected: bid and ask rows side by side, the last price, the sides'
 * total sizes and the open P/L of the symbol's positions. A tapped level or the create button opens the order
 * entry panel; back closes it first.
 */
class MarketDepthPresenter : BaseMvpPresenterImpl<MarketDepthView>() {
    /**
     * Null marks a side that has no level at that row.
     */
    private val items = ArrayList<Quote2Message?>()
    private val disposables = CompositeDisposable()
    private var symbol: SymbolInfo? = null
    private var screenMode = ScreenMode.NONE
    private var isScrolling = false

    fun getItems(): List<Quote2Message?> = items

    override fun attachView(view: MarketDepthView) {
        super.attachView(view)
        // Only a SymbolID selection found in the cache gives a symbol. Otherwise the screen stays
        // untitled and unsubscribed, and updateBook and openOrderEntry do nothing.
        symbol = (LayoutSizeStore.selectedItem as? SymbolID)?.let { ServerApi.dataCache.symbolMap[it] }
        val symbol = symbol ?: return
        view.setTitle(symbol.name)
        view.setPriceTitle(R.string.market_depth_last)
        view.setPriceColor(R.attr.color_chart_markerNameBackground) // the last price's plate, as the chart's price scale has it
        view.setQuantityBuyColor(R.attr.color_market_operation_long)
        view.setQuantitySellColor(R.attr.color_market_operation_short)
        // The same `this` is passed to unsubscribeLevel2 in detachView.
        ServerApi.repositoryManager.subscribeBox.subscribeLevel2(symbol.symbolId, this, null)
    }

    override fun detachView() {
        symbol?.let { ServerApi.repositoryManager.subscribeBox.unsubscribeLevel2(it.symbolId, this) }
        // Reset so that a reattached screen starts with back leaving it.
        screenMode = ScreenMode.NONE
        super.detachView()
    }

    /** The fragment's book list exists from its onViewCreated on, after attachView: it is filled here. */
    fun onResume() {
        // Fills the book at once instead of waiting for the first update.
        updateBook()
        disposables.add(ServerApi.eventBus.observe(SymbolInfoUpdatedEvent::class.java)
                .filter { it.symbolInfo == symbol && (it.level == SubscribeLevel.QUOTE_LEVEL2 || it.level == SubscribeLevel.QUOTE_LEVEL1) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { if (!isScrolling) updateBook() })
        disposables.add(ServerApi.eventBus.observe(ConnectionStatus::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it) {
                        // Level 2 is subscribed again once a reconnect ends. Every other status is
                        // ignored.
                        ConnectionStatus.END_OF_RECONNECT -> symbol?.let { s -> ServerApi.repositoryManager.subscribeBox.subscribeLevel2(s.symbolId, this, null) }
                        else -> {
                        }
                    }
                })
    }

    fun onPause() {
        disposables.clear()
    }

    /** The rows are left alone while the user scrolls them. */
    fun setScrolling(isScrolling: Boolean) {
        this.isScrolling = isScrolling
    }

    fun onItemClick(item: Quote2Message) {
        openOrderEntry(item.price)
    }

    fun onCreateOrderClick() {
        openOrderEntry(null)
    }

    fun onBackPressed() {
        when (screenMode) {
            ScreenMode.OE -> {
                view?.closeMarketOperationMenu()
                screenMode = ScreenMode.NONE
            }
            // With the panel closed, back pops the fragment back stack.
            ScreenMode.NONE -> view?.currentActivity?.supportFragmentManager?.popBackStack()
        }
    }

    private fun openOrderEntry(price: Double?) {
        val symbol = symbol ?: return
        view?.createOrderEntryMenu(price, symbol.symbolId.name)
        view?.openMarketOperationMenu()
        // Set once the panel is open, so the next back closes it instead of leaving.
        screenMode = ScreenMode.OE
    }

    private fun updateBook() {
        val symbol = symbol ?: return
        val view = view ?: return
        items.clear()
        // The symbol's monitor is held while both sides are copied and summed.
        synchronized(symbol) {
            // For example, 3 bids and 1 ask give bid0, ask0, bid1, null, bid2, null: six cells.
            for (level in 0 until maxOf(symbol.quote.depthBids.size, symbol.quote.depthAsks.size)) {
                // a side with fewer levels leaves an empty cell, so each side keeps its column
                items.add(symbol.quote.depthBids.getOrNull(level))
                items.add(symbol.quote.depthAsks.getOrNull(level))
            }
            view.setQuantityBuy(NumberFormatUtil.formatQuantity(symbol.quote.depthBids.sumByDouble { it.size }, symbol))
            view.setQuantitySell(NumberFormatUtil.formatQuantity(symbol.quote.depthAsks.sumByDouble { it.size }, symbol))
            // With no asks, the sell total is hidden.
            view.setVisibleQtySell(symbol.quote.depthAsks.isNotEmpty())
        }
        view.setPrice(symbol.formatPrice(symbol.quote.last, true, false))
        val positions = ServerApi.dataCache.positionsDictionary.values.filter { it.symbolID == symbol.symbolId && it.isActive }
        // Each active position of the symbol adds (last - open) × quantity, with the sign flipped
        // for shorts. For example, at last 101, long 2 at 100 adds +2 and short 2 at 100 adds -2.
        val pl = positions.sumByDouble { (symbol.quote.last - it.openPrice) * it.quantity.toDouble() * if (it.isLong) 1 else -1 }
        // Shown rounded to 2 places, or "-" when there are no positions.
        view.setPl(if (positions.isEmpty()) "-" else NumberFormatUtil.round(pl, 2).toString())
        // Zero, including the no-position case, takes the long colour.
        view.setPlColor(if (pl < 0) R.attr.color_market_operation_short else R.attr.color_market_operation_long)
        // The adapter reads `items`, so it is told only after the list is complete.
        view.updateAllList()
    }
}
