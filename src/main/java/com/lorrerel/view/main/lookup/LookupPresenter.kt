/*
 * Drives an instrument lookup screen: typed text is debounced, turned into a search key and used
 * to rebuild a sorted list of matching symbols for the view, while the user adds or removes
 * favourites or opens chart, market depth or order entry. Results come from the local repository
 * or, when the non-fixed list is in use and nothing is cached for the key, from a server request
 * whose InstrumentListEvent reply triggers the rebuild. Navigation is stored as a pending action
 * and runs either at once or after a matching ExchangeChangedEvent. attachView sets the mode,
 * onResume opens the event subscriptions and onPause clears them.
 */
package com.lorrerel.view.main.lookup

import android.content.Context
import com.lorrerel.core.common.eventbus.EventBus
import com.lorrerel.core.common.localization.LocalizedStrings
import com.lorrerel.core.services.DialogManager
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.models.keys.SymbolID
import com.lorrerel.profinanceapi.models.events.ExchangeChangedEvent
import com.lorrerel.profinanceapi.models.events.InstrumentListEvent
import com.lorrerel.profinanceapi.enums.InstrumentType as InstrumentKind
import com.lorrerel.profinanceapi.models.records.UnfixKey
import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.profinanceapi.utils.IdGenerator
import com.lorrerel.utils.comparators.LookupInstrumentComparator
import com.lorrerel.utils.extensions.CollectionUtils
import com.lorrerel.utils.extensions.copyString
import com.lorrerel.utils.side.EWLInstrumentType
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.MainActivity
import com.lorrerel.view.main.MainRouter
import com.lorrerel.view.mvp.BaseMvpPresenterImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class LookupPresenter(
        private val router: MainRouter,
        private val context: Context) : BaseMvpPresenterImpl<LookupView>() {
    /**
     * A value of 1 lets onAddInstrument add past the account limit and close the keyboard after
     * each add; the default 2 does neither.
     */
    var selectType: Int = 2

    /**
     * Callers must set routeAction before calling this, because both branches end by running
     * whatever action is stored at that moment.
     */
    private fun checkSymbolAndInvoke(symbol: SymbolInfo) {
        if (symbol.isFullInfoRequired) {
            // A symbol whose instrument is not known yet (from an instrument list) navigates only after
            // the ExchangeChangedEvent with this request id arrives. A known one navigates at once.
            newInstrumentRequestID = IdGenerator.nextId()
            ServerApi.repositoryManager().instrumentBox().instrumentFullInfoRequest(newInstrumentRequestID, symbol.instrument.instrumentId.toInt())
        } else {
            routeAction?.invoke()
        }
    }

    /**
     * Pending navigation, replaced by each press method and cleared in attachView so an action
     * left from an earlier attach cannot fire on a late event.
     */
    private var routeAction: (() -> Unit)? = null

    /**
     * The order is needed: initInstrumentsView refills mAvailableInstrumentTypes, which
     * initInstrumentTypeView then reads to build the type choices.
     */
    private fun initView() {
        initInstrumentsView()
        initInstrumentTypeView()
        val isFilterVisible = context.resources.getBoolean(R.bool.show_lookup_filter) && !isTimeAndSales
        view?.setFilterVisible(isFilterVisible)
    }

    /**
     * replaceAll keeps the same instrumentList object, which is public and may be held by the
     * view, and swaps its contents.
     */
    private fun initInstrumentsView() {
        CollectionUtils.replaceAll(instrumentList, prepareInstrumentList())
        if (instrumentList.isNotEmpty()) {
            view?.showInstruments()
            view?.showCount()
            view?.showAddControls()
        } else {
            view?.showEmpty()
        }
    }

    /**
     * Compared with the request id of each ExchangeChangedEvent in onResume; 0 until the first
     * full-info request.
     */
    private var newInstrumentRequestID = 0

    private fun initInstrumentTypeView() {
        // The set only grows here, so the type choices keep every kind seen in earlier results,
        // not just the current ones.
        mFixedInstrumentTypes.addAll(mAvailableInstrumentTypes)
        val typeWrapper = EWLInstrumentType.groupOf(mFixedInstrumentTypes.toList())
        view?.setInstrumentTypes(typeWrapper.instrumentTypes(), eWLInstrumentType)
        // The exchange filter is enabled only when the grouped types give more than one choice.
        view?.setExchangeFilterEnabled(typeWrapper.instrumentTypes().size > 1)
    }


    @Synchronized
    private fun prepareInstrumentList(): MutableList<SymbolInfo> {
        mAvailableInstrumentTypes.clear()
        val instruments = mutableMapOf<SymbolID, SymbolInfo>()
        // Server results stored for the key are used only in non-fixed mode and only once a key
        // exists.
        if (mLastRequestedKey != null && mUseNonFixedList) {
            ServerApi.repositoryManager()
                    .instruments()
                    .instrumentsByFilter(mLastRequestedKey!!)
                    .forEach { instruments[it.symbolId()] = it }
        }
        // With no key, the empty search text lets every symbol through the text filter below.
        val searchText = mLastRequestedKey?.searchText() ?: ""
        ServerApi.repositoryManager()
                .dataCache()
                .symbolMap()
                .values
                .asSequence()
                .filter { resultExchange.contains(it.exchange().name()) || resultExchange.contains("ALL") }
                .filter { eWLInstrumentType.instrumentTypes.contains(it.instrumentKind()) }
                .filter { searchText.isEmpty() || it.title().contains(searchText, true) || it.description().contains(searchText, true) }
                .forEach { instruments[it.symbolId()] = it }
        val sortedInstruments = sortSymbols(instruments.values)
        sortedInstruments.forEach { mAvailableInstrumentTypes.add(it.instrumentKindId()) }
        return sortedInstruments.toMutableList()
    }

    private var mUseNonFixedList: Boolean = false
    /**
     * True limits the exchange filter to BOURSA_KUWAIT, hides the filter control in initView and
     * lets onAddInstrument skip the limit; false resets the filter to "ALL".
     */
    var isTimeAndSales = false
        set(value) {
            val filter = if (value) BOURSA_KUWAIT else "ALL"
            CollectionUtils.replaceAll(resultExchange, mutableListOf(filter))
            field = value
        }

    private val resultExchange: MutableList<String> = mutableListOf("ALL")
    private var eWLInstrumentType = EWLInstrumentType.ALL
    private var mLastRequestedKey: UnfixKey? = null
    private var mLastRequestedId: Int = 0
    private val mSearchCompletePublishSubject: PublishSubject<String> = PublishSubject.create()
    private val mCompositeDisposable = CompositeDisposable()
    private val mAvailableInstrumentTypes = HashSet<Int>()
    private var mLastRequestedString = ""
    private val mFixedInstrumentTypes = HashSet<Int>()
    private var mSearchText = ""
    /**
     * Every search path ends in initView except a server request, which returns early and waits
     * for its reply event.
     */
    private fun sendSearchRequest() {
        if (mSearchText.isEmpty()) {
            mLastRequestedKey = null
        }
        if (mUseNonFixedList) {
            // Groups sent to the server: an empty filter becomes [""]; a filter with "ALL" drops
            // that entry, so ["ALL"] gives an empty set; any other filter is sent as is.
            val groups = if (resultExchange.isEmpty() ) listOf("") else {if(resultExchange.contains("ALL")) resultExchange.filter { it != "ALL" } else resultExchange}
            // Turns the selected type group into the numeric kind ids used by both the key and the
            // request.
            val ids = ArrayList(InstrumentKind.values()
                    .filter { eWLInstrumentType.instrumentTypes.contains(it) }
                    .map { it.id })

            // Only the text before the first colon is searched, uppercased: "kfh:x" becomes "KFH".
            mLastRequestedString = mSearchText.split(":".toRegex())[0].toUpperCase()
            mLastRequestedKey = UnfixKey(mLastRequestedString, HashSet(ids), HashSet(groups))
            val isNotCached = ServerApi.repositoryManager().instruments().instrumentsByFilter(mLastRequestedKey!!).isEmpty()
            // Nothing stored for this key yet: ask the server and wait for the update event
            if (ServerApi.connectionManager().status() == 2 && isNotCached) {
                mLastRequestedId = IdGenerator.nextId()
                val requestString = mLastRequestedString
                // Returning here skips initView; the list is rebuilt only when an
                // InstrumentListEvent carrying mLastRequestedId arrives.
                ServerApi.repositoryManager().instrumentBox().instrumentUnfixedListRequest(requestString, ids, ArrayList(groups), mLastRequestedId)
                return
            }

        } else {
            // Fixed mode keeps the whole text and uses a key with no type or group limits, so only
            // the local symbol map filters are applied.
            mLastRequestedString = mSearchText.toUpperCase()
            mLastRequestedKey = UnfixKey(mLastRequestedString, emptySet(), emptySet())
        }
        initView()
    }

    fun pressChart(symbol: SymbolInfo) {
        routeAction = {
            view?.closeKeyboard()
            router.back(1)
            router.goToChart(symbol.symbolId)
        }
        checkSymbolAndInvoke(symbol)
    }

    fun pressInstrumentType(eWLInstrumentType: EWLInstrumentType) {
        this.eWLInstrumentType = eWLInstrumentType
        sendSearchRequest()
    }

    override fun attachView(view: LookupView) {
        super.attachView(view)
        routeAction = null
        eWLInstrumentType = EWLInstrumentType.ALL
        mUseNonFixedList = ServerApi.repositoryManager().instruments().isUseNonFixedList()
    }

    fun onSearchTextChanged(searchText: String) {
        mSearchCompletePublishSubject.onNext(searchText)
    }

    fun addFavorites(symbolIdStringList: ArrayList<String>) {
        val listOfSymbol = symbolIdStringList.map { SymbolID(it) }.toMutableList()
        CollectionUtils.replaceAll(favorites, listOfSymbol)
    }

    /**
     * Orders with LookupInstrumentComparator, which gets the search text and favourites, then does
     * an insertion pass inside each run of neighbours on the same exchange.
     */
    private fun sortSymbols(collection: MutableCollection<SymbolInfo>): List<SymbolInfo> {
        val searchText = copyString(mSearchText)
        val mySort = LookupInstrumentComparator(searchText, favorites.toMutableList())
        val sortedInstruments = collection.sortedWith(mySort).toMutableList()
        val size = sortedInstruments.size
        // Each element moves back by swaps while its left neighbour has the same exchange id; a
        // derivative always keeps moving, while a non-derivative stops at a derivative or at a
        // neighbour expiring no later than itself.
        for (i in 1 until size) {
            val toCheck = sortedInstruments[i]
            var position = i - 1
            var inPosition = sortedInstruments[position] // Element in correct position
            var currentPosition = i
            while (inPosition.exchange().id() == toCheck.exchange().id()) {
                if (!toCheck.symbolId().isDerivative) {
                    if (toCheck.symbolId().isDerivative != inPosition.symbolId().isDerivative) {
                        break
                    }
                    // A missing expiration date counts as 0. Example on one exchange:
                    // non-derivatives expiring at 500 and 200 become [200, 500], since 200 >= 500
                    // fails and the pair swaps.
                    if ((toCheck.expirationDate()?.time ?: 0L) >= (inPosition.expirationDate()?.time ?: 0L)) {
                        break
                    }
                }
                sortedInstruments[position] = toCheck
                sortedInstruments[currentPosition] = inPosition
                currentPosition = position
                position--
                if (position < 0) break
                inPosition = sortedInstruments[position]
            }
        }

        return sortedInstruments
    }

    val instrumentList: MutableList<SymbolInfo> = ArrayList()
    val favorites: MutableList<SymbolID> = mutableListOf()

    fun pressMarketDepth(symbol: SymbolInfo) {
        routeAction = {
            view?.closeKeyboard()
            router.back(1)
            router.goToMarketDepth(symbol.symbolId())
        }
        checkSymbolAndInvoke(symbol)
    }

    fun pressOrderEntry(symbol: SymbolInfo) {
        routeAction = {
            view?.closeKeyboard()
            router.back(1)
            router.goToOrderEntry(symbol.symbolId, 71, null, null, null, null, null, null, null, "LookupFragment", null, null)
        }
        checkSymbolAndInvoke(symbol)
    }

    fun onAddInstrument(symbol: SymbolInfo) {
        // The first account limit caps the favourites count; with no account, details or limits
        // the limit is -1, meaning no cap.
        val limits = ServerApi.repositoryManager().dataCache().currentAccount()?.details()?.limits()
        val limit = limits?.firstOrNull()?.toInt() ?: -1
        val infinity = limit == -1
        // With a limit of 20 and 20 favourites, adding is refused unless selectType is 1 or
        // time-and-sales mode is on; then the alert is shown and the add controls are shown again.
        if (favorites.size < limit || infinity || selectType == 1 || isTimeAndSales) {
            favorites.add(symbol.symbolId())
            view?.addSymbol(symbol)
            if (selectType == 1) {
                view?.closeKeyboard()
            }
        } else {
            view?.showAddControls()
            DialogManager.INSTANCE.createAlertNotification {
                it.appendMessage {
                    LocalizedStrings.getString(R.string.alert_watchlist_limit_reached)
                }
            }
        }
    }

    fun pressFilter() {
        view?.showExchangeFilter(resultExchange)
    }

    fun onRemoveSymbol(symbol: SymbolInfo) {
        favorites.remove(symbol.symbolId())
        view?.removeSymbol(symbol)
    }

    fun onCloseExchangeFilter() {
        // Closing the filter re-runs the search so the new exchange choice applies.
        sendSearchRequest()
    }

    fun onPause() {
        // clear disposes the subscriptions but keeps the container usable, so the next onResume
        // can add new ones.
        mCompositeDisposable.clear()
    }


    fun onResume() {
        initView()
        // Runs the pending navigation only for the reply to the latest full-info request from
        // checkSymbolAndInvoke.
        mCompositeDisposable.add(EventBus.instance.toObservable(ExchangeChangedEvent::class.java)
                .filter { newInstrumentRequestID == it.requestId() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    routeAction?.invoke()
                }
        )

        // Replies to older requests are dropped because the id must equal mLastRequestedId; the
        // filter runs after the switch to the main thread.
        mCompositeDisposable.add(EventBus.instance.toObservable(InstrumentListEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it.message().requestId() == mLastRequestedId }
                .subscribe({
                    val lastRequestedKey = mLastRequestedKey
                    if (lastRequestedKey != null) {
                        // The server reply is merged into the instrument cache under the current
                        // key, so prepareInstrumentList finds it, and later searches with the same
                        // key no longer count as uncached.
                        ServerApi.repositoryManager().dataCache().instrumentCache()[lastRequestedKey] = ServerApi.repositoryManager().instruments()
                                .updateInstrument(lastRequestedKey, it.message())
                        initView()
                    }
                }))

        // Only text that stays the same for 300 ms is searched, and distinctUntilChanged skips a
        // search when the settled text equals the last one.
        val debounce = mSearchCompletePublishSubject.debounce(SEARCH_TIMEOUT, TimeUnit.MILLISECONDS)
        mCompositeDisposable.add(debounce
                ?.distinctUntilChanged()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe {
                    mSearchText = it
                    view?.showSearching()
                    sendSearchRequest()
                }!!
        )

    }

    override fun detachView() {
        // The hosting activity is cast to MainActivity, so the view must be shown inside it.
        view?.currentActivity?.let { (it as MainActivity).updateMenu() }
        // Resetting the key and text makes the next attach start from an empty search.
        mLastRequestedKey = null
        mSearchText = ""
        super.detachView()
    }

    companion object {
        private const val BOURSA_KUWAIT = "BOURSA KUWAIT"
        private const val SEARCH_TIMEOUT = 300L
    }
}
