/*
 * Keeps the time-and-sales tape. attachView loads the favourite symbols and subscribes each to
 * level 3; detachView unsubscribes and forgets them. Between onResume and onPause it takes level 3
 * messages for those symbols from the event bus, newest first, and renews every subscription after
 * END_OF_RECONNECT. Adding or removing a symbol updates the set, the stored favourites and the
 * subscription together; removing also drops that symbol's trades from the tape.
 */
package com.lorrerel.view.main.timeAndSales

import androidx.fragment.app.Fragment
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.model.connection.ConnectionStatus
import com.lorrerel.profinanceapi.models.events.Quote3ReceivedEvent
import com.lorrerel.profinanceapi.models.keys.SymbolID
import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.profinanceapi.pfix.messages.Quote3Message
import com.lorrerel.view.main.MainRouter
import com.lorrerel.view.mvp.BaseMvpPresenterImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference

/**
 * The trades (level 3) of the symbols chosen for time and sales, newest on top. The choice is kept in the
 * time-and-sales favourites and made in the lookup.
 */
class TimeAndSalesPresenter : BaseMvpPresenterImpl<TimeAndSalesView>() {
    private val items = ArrayList<Quote3Message>()
    /**
     * A set, so add and remove report whether anything changed; it keeps insertion order for the
     * names sent to the lookup.
     */
    private val symbols = LinkedHashSet<SymbolID>()
    private val disposables = CompositeDisposable()

    /**
     * The same list, not a copy, so the view's adapter reads it live.
     */
    fun getItems(): List<Quote3Message> = items

    override fun attachView(view: TimeAndSalesView) {
        super.attachView(view)
        symbols.addAll(ServerApi.repositoryManager.symbolBox.timeAndSalesFavorites)
        symbols.forEach { ServerApi.repositoryManager.subscribeBox.subscribeLevel3(it, this, null) }
    }

    override fun detachView() {
        // Unsubscribed with the same owner, this, that subscribed them, before the set is cleared.
        symbols.forEach { ServerApi.repositoryManager.subscribeBox.unsubscribeLevel3(it, this) }
        symbols.clear()
        super.detachView()
    }

    /** The fragment's list exists from its onViewCreated on, after attachView: it is filled here. */
    fun onResume() {
        // Trades kept from before the pause show again; any that came while paused were not
        // observed and are not added.
        view?.setVisiblePlaceHolder(items.isEmpty())
        view?.updateList()
        disposables.add(ServerApi.eventBus.observe(Quote3ReceivedEvent::class.java)
                .filter { it.symbolId in symbols }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Index 0 puts the newest trade on top; addTradeToList lets the view insert
                    // one row instead of redrawing all.
                    items.add(0, it.message)
                    view?.setVisiblePlaceHolder(false)
                    view?.addTradeToList()
                })
        disposables.add(ServerApi.eventBus.observe(ConnectionStatus::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it) {
                        // A reconnect renews the level 3 subscription of every chosen symbol;
                        // other statuses are ignored.
                        ConnectionStatus.END_OF_RECONNECT -> symbols.forEach { id -> ServerApi.repositoryManager.subscribeBox.subscribeLevel3(id, this, null) }
                        else -> {
                        }
                    }
                })
    }

    fun onPause() {
        disposables.clear()
    }

    /** The lookup in time-and-sales mode, with the chosen symbols marked; its picks come back to the view. */
    fun openLookup(navigator: MainRouter) {
        // The view is cast to Fragment, which throws if no view is attached or it is not a
        // Fragment.
        navigator.showLookup(ArrayList(symbols.map { it.name }), 2, WeakReference(view as Fragment))
    }

    fun addInstrument(symbolInfo: SymbolInfo) {
        // add is false for a symbol already chosen, so it gets no second favourite entry or
        // subscription.
        if (symbols.add(symbolInfo.symbolId)) {
            ServerApi.repositoryManager.symbolBox.addToTimeAndSalesFavorites(symbolInfo.symbolId)
            ServerApi.repositoryManager.subscribeBox.subscribeLevel3(symbolInfo.symbolId, this, null)
        }
    }

    fun removeInstrument(symbolInfo: SymbolInfo) {
        if (symbols.remove(symbolInfo.symbolId)) {
            ServerApi.repositoryManager.symbolBox.removeFromTimeAndSalesFavorites(symbolInfo.symbolId)
            ServerApi.repositoryManager.subscribeBox.unsubscribeLevel3(symbolInfo.symbolId, this)
            // Each trade's symbolId is looked up in dataCache.symbolMap and compared by equality;
            // a trade whose id is missing from the map stays.
            items.removeAll { ServerApi.dataCache.symbolMap[it.symbolId] == symbolInfo }
            view?.setVisiblePlaceHolder(items.isEmpty())
            view?.updateList()
        }
    }
}
