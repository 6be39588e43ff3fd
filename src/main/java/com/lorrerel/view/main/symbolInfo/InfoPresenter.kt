/*
 * Loads the info of the currently selected symbol from the server data cache, turns it into
 * grouped key/value rows through PrepareSymbolInfoFields and hands them to the InfoView. onResume
 * loads once and then subscribes to event bus events that reload on the main thread; onPause drops
 * those subscriptions, so changes while paused show up only through the reload at the next
 * onResume. mSymbolInfo holds the symbol last shown and is what the filtered listeners compare
 * against; onDestroyView nulls it. On phones, attaching hides the activity's bottom bar and
 * detaching shows it again.
 */
package com.lorrerel.view.main.symbolInfo

import com.lorrerel.core.events.LayoutSizeStore
import com.lorrerel.core.models.data.SingleKeyItem
import com.lorrerel.core.events.WatchlistListPressEvent
import com.lorrerel.core.models.processors.PrepareSymbolInfoFields
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.model.connection.ConnectionStatus
import com.lorrerel.profinanceapi.models.events.CurrencyUpdateEvent
import com.lorrerel.profinanceapi.models.events.InstrumentChangedEvent
import com.lorrerel.profinanceapi.models.keys.SymbolID
import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.utils.extensions.CommonKt
import com.lorrerel.view.main.MainActivity
import com.lorrerel.view.main.MainRouter
import com.lorrerel.view.mvp.BaseMvpPresenterImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class InfoPresenter(private val router: MainRouter,
                    private val prepareSymbolInfoFields: PrepareSymbolInfoFields) : BaseMvpPresenterImpl<InfoView>() {

    private var mSymbolInfo: SymbolInfo? = null
    /**
     * One map instance is cleared and refilled on each reload, so the view is handed the same
     * object every time with its contents replaced.
     */
    private val mChildItem: MutableMap<String, ArrayList<SingleKeyItem>> = mutableMapOf()
    private val mCompositeDisposable = CompositeDisposable()

    /**
     * When the selection is not a SymbolID or is not in symbolMap, nothing changes: mSymbolInfo
     * and the shown rows keep their earlier values.
     */
    private fun initList() {
        // only a selected symbol has info to show
        (LayoutSizeStore.selectedItem as? SymbolID)?.let {
            ServerApi.dataCache.symbolMap[it]?.let { symbolInfo ->
                this@InfoPresenter.mSymbolInfo = symbolInfo
                this@InfoPresenter.mSymbolInfo?.let {
                    prepareSymbolInfoFields.initSymbolInfoData(it)
                    mChildItem.clear()
                    mChildItem.putAll(prepareSymbolInfoFields.getSymbolInfoData(it))
                    view?.showData(mChildItem)
                }
            }
        }
    }

    private fun clearData() {
        this@InfoPresenter.mSymbolInfo = null
    }

    fun backPress() {
        CommonKt.isTablet {
            // Tablet and phone each run one of these branches, calling the router with different
            // arguments.
            router.back(1, 2)
        }
        CommonKt.isPhone {
            router.back(1)
        }
    }

    override fun attachView(view: InfoView) {
        super.attachView(view)
        CommonKt.isPhone {
            (view.currentActivity as MainActivity).setBottomBarVisible(false)
            (view.currentActivity as MainActivity).updateNavigation()
        }
    }

    fun onDestroyView() {
        // Only the symbol is forgotten here; the subscriptions are ended by onPause.
        clearData()
    }

    fun onPause() {
        // clear() disposes the current subscriptions but leaves the container usable, so the next
        // onResume can add new ones; dispose() would make later additions be disposed at once.
        mCompositeDisposable.clear()
    }

    fun onResume() {
        initList()
        // This reloads on every instrument change, whichever symbol it concerns.
        mCompositeDisposable.add(ServerApi.eventBus.observe(InstrumentChangedEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<InstrumentChangedEvent> {
            initList()
        }))
        // Any connection status event reloads, whatever the status.
        mCompositeDisposable.add(ServerApi.eventBus.observe(ConnectionStatus::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<ConnectionStatus> {
            initList()
        }))
        // reload only when the event concerns the shown symbol
        mCompositeDisposable.add(ServerApi.eventBus.observe(InstrumentChangedEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<InstrumentChangedEvent> { event ->
            val eventSymbolId = event.instrument.id
            // While mSymbolInfo is null, before a first successful load or after onDestroyView,
            // the event is ignored; an event whose instrument id equals the shown instrument's id
            // triggers a reload.
            mSymbolInfo?.let {
                it.instrument.let { symbolId ->
                    if (eventSymbolId == symbolId.id) {
                        initList()
                    }
                }
            }
        }))
        mCompositeDisposable.add(ServerApi.eventBus.observe(CurrencyUpdateEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<CurrencyUpdateEvent> { event ->
            val eventCurrencyId = event.currency
            mSymbolInfo?.let {
                // A symbol with no currency ignores every currency update; one whose currency
                // equals the event's currency reloads.
                it.currency?.let { currency ->
                    if (eventCurrencyId == currency) {
                        initList()
                    }
                }
            }
        }))
        mCompositeDisposable.add(ServerApi.eventBus.observe(WatchlistListPressEvent::class.java).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<WatchlistListPressEvent> {
            // initList reads LayoutSizeStore.selectedItem afresh, so a press that changes the
            // selection brings up the newly selected symbol.
            initList()
        }))
    }

    override fun detachView() {
        // The activity is reached through view, which is read here before super.detachView is
        // called.
        CommonKt.isPhone {
            (view?.currentActivity as MainActivity).lockNavigation()
            (view?.currentActivity as MainActivity).setBottomBarVisible(true)
        }
        super.detachView()
    }
}
