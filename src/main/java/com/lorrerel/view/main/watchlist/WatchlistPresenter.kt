/*
 * Drives a watchlist screen: it keeps the user's named symbol lists, loads the selected list's
 * symbols into symbolList, sorts them by the chosen column and direction, and keeps each shown
 * symbol subscribed for quotes. List and symbol changes are written back to ServerApi's data cache
 * and saved, then reported to the attached WatchlistView. Selection is held in selectedList,
 * selectedSymbol and selectedPosition, and inside the CommonKt.isTablet blocks it also drives the
 * chart through the router, LayoutSizeStore and the event bus. onResume rebuilds the state and
 * starts a 500 ms refresh, exchange and connection listeners, onPause stops them, and detachView
 * drops the rows and their subscriptions.
 */
package com.lorrerel.view.main.watchlist

import android.content.Context
import androidx.fragment.app.Fragment
import com.lorrerel.core.app.settings.AppSettings
import com.lorrerel.core.app.localization.LocalizedStrings
import com.lorrerel.core.services.DialogManager
import com.lorrerel.core.events.ClearChartEvent
import com.lorrerel.core.events.LayoutSizeStore
import com.lorrerel.core.events.WatchlistKeyItem
import com.lorrerel.core.events.WatchlistListPressEvent
import com.lorrerel.core.models.processors.PrepareQuoteInfoFields
import com.lorrerel.core.models.processors.PrepareWatchlistInfoFields
import com.lorrerel.core.models.processors.WatchlistColumn
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.models.keys.FavouriteEntry
import com.lorrerel.profinanceapi.models.keys.SymbolID
import com.lorrerel.profinanceapi.models.keys.UserList
import com.lorrerel.profinanceapi.models.messages.ExchangeChangedEvent
import com.lorrerel.profinanceapi.model.connection.ConnectionStatus
import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.utils.extensions.CommonKt
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.MainActivity
import com.lorrerel.view.main.MainRouter
import com.lorrerel.view.mvp.BaseMvpPresenterImpl
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class WatchlistPresenter(
        private val context: Context,
        private val router: MainRouter,
        val prepareQuoteInfoFields: PrepareQuoteInfoFields,
        val prepareWatchlistInfoFields: PrepareWatchlistInfoFields) : BaseMvpPresenterImpl<WatchlistView>() {

    /**
     * Column number passed to getWatchlistDataByColumnNumber when sorting; one of the
     * SORT_BY_COLUMN constants.
     */
    private var sortBy: Int = SORT_BY_COLUMN_0
    /**
     * Index in symbolList of the highlighted row; it must be moved whenever rows are inserted,
     * removed or re-sorted around it.
     */
    private var selectedPosition: Int = 0
    private var selectedList: UserList? = null
    private var selectedSymbol: SymbolInfo? = null
    val symbolList = mutableListOf<SymbolInfo>()
    /**
     * Demo symbols waiting for their instrument info; each is added to the list by the
     * ExchangeChangedEvent handler once the cache holds it.
     */
    private val demoSymbolIds = mutableSetOf<SymbolID>()
    private var sortDirection = SORT_DIRECTION_UP
    /**
     * Filled in onResume and cleared in onPause, so the timer and bus listeners run only while the
     * screen is resumed.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    private var userLists: MutableList<UserList> = mutableListOf()

    private val defaultIndicesName = AppSettings.AppSession.defaultIndices

    /**
     * Computed once when the presenter is built, so any name not yet in the symbol cache at that
     * moment is dropped for its whole life. These symbols are subscribed in attachView and
     * unsubscribed in detachView.
     */
    val defaultSymbolForIndices: List<SymbolInfo> =
            defaultIndicesName
                    .mapNotNull {
                        ServerApi.repositoryManager.dataCache.symbolMap.values.firstOrNull { symbol -> symbol.name == it }
                    }

    // region Lists
    private fun createNewList(name: String, symbols: List<String>? = null): UserList {
        // The id is one more than the highest cached id, so it stays free after a delete. For
        // example, ids 1 and 3 give id 4.
        return UserList(
                (ServerApi.repositoryManager.dataCache.userListsMap.keys.max() ?: 0) + 1,
                name,
                symbols ?: ArrayList(),
                true
        )
    }

    /**
     * Counts up until the name is free: with base "N", if "N 1" and "N 2" exist, a call with 1
     * recurses twice and returns "N 3".
     */
    private fun createDefaultListName(name: String, number: Int): String {
        val newListName = "$name $number"
        if (isListNameExist(newListName)) return createDefaultListName(name, number + 1)
        else return newListName
    }

    /**
     * Keeps the order of the given ids and skips ids missing from the symbol cache as well as demo
     * symbols.
     */
    private fun convertDefaultInstrumentStringsToSymbols(defaultInstrumentIdList: List<String>): List<SymbolInfo> {
        val symbolList = mutableListOf<SymbolInfo>()

        defaultInstrumentIdList.forEach {
            ServerApi.repositoryManager.dataCache.symbolMap[FavouriteEntry(it).symbolId]?.let { symbolInfo ->
                // demo symbols added only after security info come
                if (!symbolInfo.demoSymbol) {
                    symbolList.add(symbolInfo)
                }
            }
        }

        return symbolList
    }

    /**
     * Does nothing when no list is selected, the id is not cached or the symbol is already shown.
     * The row index is read after sortWatchlist, so the view inserts the row where the sort put
     * it.
     */
    private fun addQuotesToList(symbolID: SymbolID) {
        selectedList?.let { list ->
            val symbol = ServerApi.repositoryManager.dataCache.symbolMap[symbolID]
            symbol?.let {
                if (!symbolList.contains(it)) {
                    ServerApi.repositoryManager.symbolBox.addSymbolToFavourites(list, it.symbolId)
                    subscribeInstrument(it)
                    symbolList.add(it)
                    sortWatchlist()
                    val index = symbolList.indexOf(it)
                    view?.addItemToList(index)
                    view?.hidePlaceHolder()
                    // A first symbol in an empty list becomes the selection: the chart already
                    // shown is told by event, otherwise the chart screen is opened for it.
                    CommonKt.isTablet {
                        if (symbolList.size == 1) {
                            LayoutSizeStore.selectedItem = symbolList.firstOrNull()?.symbolId
                            if (router.isFragmentAlive("ChartFragment")) {
                                ServerApi.eventBus.post(WatchlistListPressEvent())
                            } else {
                                router.goToChart(symbolList[0].symbolId)
                            }
                            view?.markItemInList(symbolList[0])
                            selectedSymbol = symbolList[0]
                        }
                        // Re-sorting can move the selected row; indexOf gives -1 when no symbol is
                        // selected, which is turned into 0.
                        selectedPosition = symbolList.indexOf(selectedSymbol).coerceAtLeast(0)
                    }
                }
            }
        }
    }

    /**
     * Confirming deletes the list; if it was the selected one, the first remaining list is
     * selected and shown from row 0. userLists.first() is reached only from pressLists, which
     * offers deletion only when more than one list exists. Either answer reopens the list dialog.
     */
    private fun createDeleteConfirmationDialog(list: UserList) {
        DialogManager.INSTANCE.createConfirmation {
            it.message {
                String.format(context.getString(R.string.watchlist_remove), list.name)
            }
            it.okListener {
                removeList(list)
                if (list.isSelected) {
                    markSelectedList(0)
                    showSelectedListInstruments(userLists.first())
                    selectedPosition = 0
                    initChartIfTablet()
                }
                pressLists()
            }
            it.cancelListener {
                pressLists()
            }
        }
    }

    /**
     * Only the end of a reconnect reloads lists and symbols; every other status is ignored.
     */
    private fun processSessionEvents(connectionStatus: ConnectionStatus) {
        when (connectionStatus) {
            ConnectionStatus.END_OF_RECONNECT -> {
                initList()
            }
            else -> {
            }
        }
    }
    // endregion


    // region Dialogs
    private fun showAlert(message: String) {
        DialogManager.INSTANCE.createAlertNotification {
            it.appendMessage { message }
        }
    }

    /**
     * A taken name reopens the list dialog and this one and shows an alert. Otherwise the new list
     * is marked selected before sortUserLists reorders userLists; the selection is stored on the
     * list object, so sorting afterwards keeps it.
     */
    private fun createNewListDialog() {
        DialogManager.INSTANCE.createInputText { dialog ->
            dialog.setTitle { context.getString(R.string.watchlist_list_name) }
            dialog.setDefaultValue { createDefaultListName(context.getString(R.string.watchlist_default_list_name), 1) }
            dialog.setValidator { it.isNotBlank() }
            dialog.okListener { listName ->
                if (isListNameExist(listName)) {
                    pressLists()
                    createNewListDialog()
                    showAlert(String.format(context.getString(R.string.alert_watchlist_name_exists), listName))
                } else {
                    val list = createNewList(listName)
                    userLists.add(list)
                    markSelectedList(userLists.indexOf(list))
                    showSelectedListInstruments(list)
                    sortUserLists()
                    saveUserList(list)
                    initChartIfTablet()
                    pressLists()
                }
            }
            dialog.cancelListener { pressLists() }
        }
    }

    /**
     * position indexes userLists as it was when the dialog opened; after the rename the lists are
     * re-sorted by name, and the reopened list dialog reads the new order.
     */
    private fun createChangeNameDialog(position: Int) {
        DialogManager.INSTANCE.createInputText { dialog ->
            dialog.setTitle { context.getString(R.string.watchlist_rename) }
            dialog.setDefaultValue { userLists[position].name ?: "" }
            dialog.setValidator { it.isNotBlank() }
            dialog.okListener { listName ->
                if (isListNameExist(listName)) {
                    pressLists()
                    createChangeNameDialog(position)
                    showAlert(String.format(context.getString(R.string.alert_watchlist_name_exists), listName))
                } else {
                    val list = userLists[position]
                    list.name = listName
                    sortUserLists()
                    saveUserList(list)
                    pressLists()
                }
            }
            dialog.cancelListener { pressLists() }
        }
    }
    // endregion


    // region Helpers
    private fun isListNameExist(name: String): Boolean {
        return userLists.any { userList -> userList.name == name }
    }

    /**
     * Leaves exactly one list flagged when index is in range; an out-of-range index clears every
     * flag and leaves selectedList unchanged.
     */
    private fun markSelectedList(index: Int) {
        userLists.forEachIndexed { i, userList ->
            if (i == index) {
                userList.isSelected = true
                selectedList = userList
            } else {
                userList.isSelected = false
            }
        }
    }

    /**
     * Removes the list from memory and from the cache, then saves; a list not in userLists changes
     * nothing.
     */
    private fun removeList(list: UserList) {
        if (userLists.contains(list)) {
            userLists.remove(list)
            ServerApi.repositoryManager.dataCache.userListsMap.remove(list.id)
            ServerApi.repositoryManager.symbolBox.saveUserLists()
        }
    }

    /**
     * Puts or replaces the cache entry by id, then saves all lists.
     */
    private fun saveUserList(list: UserList) {
        ServerApi.repositoryManager.dataCache.userListsMap[list.id] = list
        ServerApi.repositoryManager.symbolBox.saveUserLists()
    }

    /**
     * The old symbols are unsubscribed before the clear because symbolList is the only record of
     * what is subscribed. The new symbols are then loaded, sorted, subscribed and shown, and the
     * list is saved.
     */
    private fun showSelectedListInstruments(list: UserList) {
        unsubscribeForCurrentList()
        symbolList.clear()
        symbolList.addAll(convertDefaultInstrumentStringsToSymbols(list.symbols))
        sortWatchlist()
        subscribeForCurrentList()
        showList()
        saveUserList(list)
    }

    /**
     * Pressing the current column flips the direction; pressing another column keeps the
     * direction. Example: column 0 up, press 0 gives down; then press 1 stays down.
     */
    private fun getSortDirection(sortBy: Int): Int {
        return when {
            (this.sortBy != sortBy )-> sortDirection
            (this.sortBy == sortBy) and (sortDirection == SORT_DIRECTION_DOWN) -> SORT_DIRECTION_UP
            (this.sortBy == sortBy) and (sortDirection == SORT_DIRECTION_UP) -> SORT_DIRECTION_DOWN
            else -> SORT_DIRECTION_UP
        }
    }
    // endregion


    // region User Lists
    private fun subscribeInstrument(symbol: SymbolInfo) {
        ServerApi.repositoryManager.subscribeBox.subscribeLevel1(symbol.symbolId, this, null)
        ServerApi.repositoryManager.subscribeBox.subscribeLevel3(symbol.symbolId, this, null)
    }

    private fun unsubscribeInstrument(symbol: SymbolInfo) {
        ServerApi.repositoryManager.subscribeBox.unsubscribeLevel1(symbol.symbolId, this)
        ServerApi.repositoryManager.subscribeBox.unsubscribeLevel3(symbol.symbolId, this)
    }

    private fun removeQuoteFromList(symbol: SymbolInfo) {
        val list = selectedList
        list?.let {
            // The index is taken before removal so the view removes the right row and the
            // selection can be compared with it.
            val index = symbolList.indexOf(symbol).takeIf { it >= 0 }
            index?.let {
                symbolList.remove(symbol)
                ServerApi.repositoryManager.symbolBox.removeSymbolFromFavourites(list.id, symbol.symbolId)
                unsubscribeInstrument(symbol)

                view?.removeItemFromList(symbol, index)
                if (symbolList.isEmpty()) view?.showPlaceHolder()

                // Runs before selectedPosition is adjusted, because it compares the removed index
                // with the old selection.
                selectPreventItemInListIfTablet(index)
                // A row removed above the selection moves the selection up with its symbol.
                if (index < selectedPosition) selectedPosition--
            }
        }
    }
    // endregion


    // region INIT
    private fun initList() {
        prepareUserLists()
        prepareSymbolList()
        sortWatchlist()
        showList()
        initChartIfTablet()
    }

    /**
     * Highlights the row at selectedPosition and opens its chart, so selectedPosition must be a
     * valid index; an empty list sends ClearChartEvent to the chart instead.
     */
    private fun initChartIfTablet() {
        CommonKt.isTablet {
        if (symbolList.isNotEmpty()) {
            view?.markItemInList(symbolList[selectedPosition])
            selectedSymbol = symbolList[selectedPosition]
            router.goToChart(symbolList[selectedPosition].symbolId)
        } else {
            router.goToChart(ClearChartEvent())
        }
        }
    }

    /**
     * Redraws every row, then shows the placeholder only for an empty list.
     */
    private fun showList() {
        view?.updateAllList()
        if (symbolList.isEmpty()) {
            view?.showPlaceHolder()
        } else {
            view?.hidePlaceHolder()
        }
    }

    /**
     * An unknown column or a direction other than the two constants leaves the order unchanged.
     * Descending is the ascending result reversed. The contents are replaced in place, so the
     * public symbolList keeps the same object.
     */
    private fun sortWatchlist() {
        val column = prepareWatchlistInfoFields.getWatchlistDataByColumnNumber(sortBy) ?: return
        val sorted: List<SymbolInfo>
        when (sortDirection) {
            SORT_DIRECTION_DOWN -> sorted =
                    symbolList.sortedWith(column.comparator).reversed()
            SORT_DIRECTION_UP -> sorted =
                    symbolList.sortedWith(column.comparator)
            else -> return
        }

        symbolList.clear()
        symbolList.addAll(sorted)
    }

    /**
     * Sorted by name with compareValues, which puts null names first.
     */
    private fun sortUserLists() {
            if (userLists.size > 1) {
                userLists.sortWith(Comparator { first, second -> compareValues(first.name, second.name) })
            }
    }

    /**
     * With lists loaded, the flagged list is used; if none is flagged it returns early, leaving
     * selectedList unchanged and symbolList empty. With no lists, it copies the cached lists and
     * selects the one with id 0, if any, without loading symbols.
     */
    private fun prepareSymbolList() {
        unsubscribeForCurrentList()
        symbolList.clear()

        if (userLists.isNotEmpty()) {
            selectedList = userLists.firstOrNull { it.isSelected } ?: return

            selectedList?.symbols?.let { symbolsIds ->
                convertDefaultInstrumentStringsToSymbols(symbolsIds).forEach { symbolFromQuotes ->
                    ServerApi.repositoryManager.dataCache.symbolMap[symbolFromQuotes.symbolId]?.let { symbol ->
                        // demo symbols added only after security info come
                        if (!symbol.demoSymbol) {
                            symbolList.add(symbol)
                        }
                    }
                }
            }
        } else {
            userLists.addAll(ServerApi.repositoryManager.dataCache.userListsMap.values)
            ServerApi.repositoryManager.dataCache.userListsMap[0]?.let { selectedList = it }
        }

        subscribeForCurrentList()
    }

    /**
     * Lists without a name get the localized default name; this changes the cached objects
     * themselves, and the copy taken from them is then sorted.
     */
    private fun prepareUserLists() {
        userLists.clear()

        val lists = ServerApi.repositoryManager.dataCache.userListsMap.values
        lists.forEach { list ->
            list.name ?: run {
                list.name = LocalizedStrings.getString(R.string.watchlist_default)
            }
        }

        userLists = lists.toMutableList()
        sortUserLists()
    }

    private fun subscribeForCurrentList() {
        symbolList.forEach {
            subscribeInstrument(it)
        }
    }

    private fun unsubscribeForCurrentList() {
        symbolList.forEach {
            unsubscribeInstrument(it)
        }
    }

    /**
     * Called with the index of a removed row. An empty list stores ClearChartEvent as the
     * selection; removing the selected row moves the selection to row 0. In both cases the chart
     * is told by event; any other removal returns without posting.
     */
    private fun selectPreventItemInListIfTablet(index: Int) {
        CommonKt.isTablet {
        if (symbolList.isEmpty()) {
            LayoutSizeStore.selectedItem = ClearChartEvent()
        } else if (index == selectedPosition) {
            selectedPosition = 0
            view?.markItemInList(symbolList[selectedPosition])
            selectedSymbol = symbolList[selectedPosition]
            LayoutSizeStore.selectedItem = symbolList[selectedPosition].symbolId
            } else {
                return@isTablet
            }
            ServerApi.eventBus.post(WatchlistListPressEvent())
        }
    }
    // endregion


    // region Internal Actions
    fun pressSortList(sortBy: Int) {
        sortDirection = getSortDirection(sortBy)
        this.sortBy = sortBy
        sortWatchlist()
        view?.addSortDirection(sortDirection)
        view?.updateAllList()
    }

    /**
     * isPhone is used here as a Boolean. Otherwise the event is posted only when the selection
     * changes, so tapping the shown symbol again does not reload the chart.
     */
    fun pressListItem(symbol: SymbolInfo) {
        view?.markItemInList(symbol)
        selectedPosition = symbolList.indexOf(symbol)
        selectedSymbol = symbol
        if (CommonKt.isPhone {}) {
            router.goToChart(symbol.symbolId)
        } else if (LayoutSizeStore.selectedItem != symbol.symbolId) {
            LayoutSizeStore.selectedItem = symbol.symbolId
            ServerApi.eventBus.post(WatchlistListPressEvent())
        }
    }

    /**
     * BID and ASK taps open order entry with 1 and 0 in the same argument; any other column acts
     * as a tap on the row.
     */
    fun pressColumnItem(symbol: SymbolInfo, watchListKeyItem: WatchlistKeyItem) {
        when (watchListKeyItem.column) {
            WatchlistColumn.BID -> {
                router.goToOrderEntry(symbol.symbolId, 71, null, 1, null, null, null, null, null, "WatchlistFragment", null, null)
            }
            WatchlistColumn.ASK -> {
                router.goToOrderEntry(symbol.symbolId, 71, null, 0, null, null, null, null, null, "WatchlistFragment", null, null)
            }
            else -> pressListItem(symbol)
        }
    }

    /**
     * The cast fails for any activity other than MainActivity. The index symbols are subscribed
     * here and released in detachView.
     */
    override fun attachView(view: WatchlistView) {
        super.attachView(view)

        val act = view.currentActivity
        val mainAct = (act as MainActivity)
        mainAct.setNavigationVisible(true)

        defaultSymbolForIndices.forEach {
            subscribeInstrument(it)
        }
    }

    /**
     * Passes the ids of the symbols now shown, as strings, to the lookup screen.
     */
    fun pressLookup(targetFragment: WeakReference<Fragment>) {
        router.goToLookup(ArrayList(symbolList.map {
            it.symbolId.toString()
        }), 3, targetFragment)
    }

    /**
     * Uses the operation type of the first order setting; first() throws if there are none.
     */
    fun pressOrderEntry(symbol: SymbolInfo) {
        router.goToOrderEntry(symbol.symbolId, 71, null, AppSettings.AppSession.orderSettings.first().operationType,
                null, null, null, null, null, "WatchlistFragment", null, null)
    }

    fun pressMarketDepth(symbol: SymbolInfo) {
        view?.markItemInList(symbol)
        selectedPosition = symbolList.indexOf(symbol)
        selectedSymbol = symbol
        router.goToMarketDepth(symbol.symbolId)
    }

    /**
     * Both blocks are called one after the other; each one is given its own router.back arguments.
     */
    fun backPress() {
        CommonKt.isTablet {
        router.back(1, 2)
        }
        CommonKt.isPhone {
            router.back(1)
        }
    }

    fun pressSymbolInfo(symbol: SymbolInfo) {
        view?.markItemInList(symbol)
        selectedPosition = symbolList.indexOf(symbol)
        selectedSymbol = symbol
        router.goToInfo(symbol.symbolId)
    }

    /**
     * Also sets the column titles from the visible column setup.
     */
    fun initViews() {
        // Not logged in (exploring): the banner that leads to the login.
        if (!com.lorrerel.core.app.settings.AppSettings.AppSession.isLoggedIn()) {
            view?.showExploreWarning()
        }
        view?.setListColumnsTitle(prepareWatchlistInfoFields.getWatchlistVisibleColumnTitle())
    }

    fun pressRemoveQuote(symbol: SymbolInfo) {
        removeQuoteFromList(symbol)
    }

    /**
     * Does nothing while no list is selected. The dialog lists names with null shown as empty,
     * preselects the current list, and routes add, tap, rename and delete to the handlers above;
     * the last remaining list cannot be deleted.
     */
    fun pressLists() {
        val list = selectedList
        list?.let {
            DialogManager.INSTANCE.createWatchlist { dialog ->
                dialog.setItems { userLists.map { it.name ?: "" } }
                dialog.setSelectedIndex { userLists.indexOf(list) }
                dialog.onAddClick { createNewListDialog() }
                dialog.onItemClick { position ->
                    markSelectedList(position)
                    // A tap loads that list's symbols and resets the selection to row 0 before the
                    // chart is updated.
                    showSelectedListInstruments(userLists[position])
                    selectedPosition = 0
                    initChartIfTablet()
                    dialog.closeDialog()
                }
                dialog.onItemRename { position ->
                    createChangeNameDialog(position)
                }
                dialog.onItemDelete { position ->
                    val userList = userLists[position]
                    if (userLists.size > 1) {
                        createDeleteConfirmationDialog(userList)
                    } else {
                        pressLists()
                        showAlert(context.getString(R.string.alert_watchlist_delete_last_list))
                    }
                }
            }
        }
    }

    /**
     * A demo symbol is not added yet: its id is remembered and its full instrument info is
     * requested, and the ExchangeChangedEvent handler adds it later.
     */
    fun addInstrument(symbolInfo: SymbolInfo) {
        if(symbolInfo.demoSymbol) {
            demoSymbolIds.add(symbolInfo.symbolId)
            ServerApi.repositoryManager.instrumentBox.instrumentFullInfoRequest(null, symbolInfo.instrument.id)
        } else {
            addQuotesToList(symbolInfo.symbolId)
        }
    }

    fun pressWarning() {
        router.goToLogin()
    }

    fun removeInstrument(symbolInfo: SymbolInfo) {
        removeQuoteFromList(symbolInfo)
    }

    /**
     * Clearing, not disposing, keeps the container usable for the next onResume.
     */
    fun onPause() {
        compositeDisposable.clear()
    }

    /**
     * Reloads everything, then every 500 ms refreshes the small chart and visible rows on the main
     * thread.
     */
    fun onResume() {
        initList()
        compositeDisposable.add(Observable.interval(500L, 500L, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            view?.updateSimpleChart()
            view?.updateVisibleItemInList()
         })

        compositeDisposable.add(
                ServerApi.eventBus
                        .observe(ExchangeChangedEvent::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // The iterator lets ids be removed while looping; ids whose symbol is
                            // still missing stay for the next event.
                            val iterator = demoSymbolIds.iterator()

                            while (iterator.hasNext()) {
                                val symbolId = iterator.next()
                                val symbol = ServerApi.repositoryManager.dataCache.symbolMap[symbolId]

                                if (symbol != null && !symbolList.contains(symbol)) {
                                    addQuotesToList(symbolId)
                                    iterator.remove()
                                }
                            }
                        }
        )

        compositeDisposable.add(ServerApi.eventBus
                .observe(ConnectionStatus::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::processSessionEvents))
    }

    override fun detachView() {
        // Clearing here ensures a later attach rebuilds the state from the cache instead of
        // reusing stale rows; the rows' symbols are released first.
        unsubscribeForCurrentList()
        symbolList.clear()
        userLists.clear()
        // Mirrors attachView, releasing the index symbols subscribed there.
        defaultSymbolForIndices.forEach {
            unsubscribeInstrument(it)
        }
        super.detachView()
    }

    // endregion

    companion object {
        /**
         * Values of sortDirection; UP sorts with the column comparator as given, DOWN reverses it.
         */
        const val SORT_DIRECTION_DOWN = 0
        const val SORT_DIRECTION_UP = 1
        /**
         * Column numbers for sortBy; sorting starts on column 0.
         */
        const val SORT_BY_COLUMN_0: Int = 0
        const val SORT_BY_COLUMN_1: Int = 1
        const val SORT_BY_COLUMN_2: Int = 2
    }
}
