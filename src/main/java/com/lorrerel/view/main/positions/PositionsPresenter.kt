/*
 * Builds the flat row list that the positions screen shows, from the repository's positions, and
 * handles the user's actions on those rows. prepareList is the single rebuild step: it regroups
 * positions by symbol, then inserts child rows under any group or super position the user has
 * expanded. Those expanded states live in two sets that persist across rebuilds. While the
 * presenter is resumed, event-bus subscriptions trigger rebuilds on the main thread. On tablets it
 * also keeps a chart and a highlighted "current" position in step with the list, and trade actions
 * pass a stack-trace check before they run.
 */
package com.lorrerel.view.main.positions

import android.content.Context
import com.lorrerel.profinanceapi.ServerApi.eventBus as EventBus
import com.lorrerel.profinanceapi.components.logging.Logger
import com.lorrerel.core.app.settings.AppSettings
import com.lorrerel.core.services.DialogBuilders
import com.lorrerel.core.events.ClearChartEvent
import com.lorrerel.core.events.CommonPosition
import com.lorrerel.core.events.LayoutSizeStore
import com.lorrerel.core.models.data.PositionGroup
import com.lorrerel.core.events.PositionItem
import com.lorrerel.core.events.SubGroupPosition
import com.lorrerel.core.events.SubSuperPosition
import com.lorrerel.core.events.SuperPosition
import com.lorrerel.core.models.processors.PositionField
import com.lorrerel.core.models.processors.PreparePositionFields
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.models.enums.PositionMode
import com.lorrerel.profinanceapi.enums.ProductType
import com.lorrerel.profinanceapi.models.messages.AccountChangedEvent
import com.lorrerel.profinanceapi.models.messages.PortfolioAssetsMessage
import com.lorrerel.profinanceapi.models.messages.PortfolioUpdatedEvent
import com.lorrerel.profinanceapi.models.messages.PositionAddedEvent
import com.lorrerel.profinanceapi.models.messages.PositionRemovedEvent
import com.lorrerel.profinanceapi.models.messages.PositionUpdatedEvent
import com.lorrerel.profinanceapi.models.messages.PositionsChangedEvent
import com.lorrerel.profinanceapi.models.events.ConnectionEvent
import com.lorrerel.profinanceapi.models.events.ConnectionEventType
import com.lorrerel.profinanceapi.records.Position
import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.profinanceapi.network.messages.TextMessage
import com.lorrerel.profinanceapi.network.senders.MessageSender
import com.lorrerel.utils.ClosePositionAndOrder
import com.lorrerel.utils.PriceFormatter
import com.lorrerel.utils.TradeErrorMessages
import com.lorrerel.utils.extensions.CollectionUtils
import com.lorrerel.utils.extensions.CommonKt.isPhone
import com.lorrerel.utils.extensions.CommonKt.isTablet
import com.lorrerel.utils.extensions.PositionMessagesKt
import com.lorrerel.utils.security.withTradePassword
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.MainActivity
import com.lorrerel.view.main.MainRouter
import com.lorrerel.view.mvp.BaseMvpPresenterImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class PositionsPresenter(private val context: Context,
                         private val router: MainRouter,
                         private val closePositionAndOrder: ClosePositionAndOrder,
                         val preparePositionFields: PreparePositionFields) : BaseMvpPresenterImpl<PositionsView>() {

    /**
     * Mixed row types: PositionGroup, SuperPosition, CommonPosition, SubGroupPosition and
     * SubSuperPosition. prepareList rebuilds it from scratch on every call. Groups come first,
     * ordered by the time of their first position, followed by ungrouped positions in ascending
     * time, and child rows sit directly after their parent.
     */
    val positionList = mutableListOf<Any>()
    /**
     * Column titles, refilled from preparePositionFields.getTitles() in initViews.
     */
    val positionTitleList = mutableListOf<String>()

    /**
     * Super-position rows the user has expanded. prepareList finds each one in positionList with
     * indexOf, so expansion depends on the freshly built row being equal to the stored one.
     */
    private val openSuperPositionList = mutableSetOf<PositionItem>()
    /**
     * Expanded position groups. removeItemFromList prunes their positions, and a group is dropped
     * once it has no positions left.
     */
    private val openPositionGroups = mutableSetOf<PositionGroup>()

    /**
     * Position currently shown in the tablet chart, used to keep or move the selection when the
     * list changes.
     */
    private var mCurrentPositionInList: Position? = null

    /**
     * Holds the subscriptions made in onResume. onPause clears it, so events are handled only
     * between onResume and onPause. clear() rather than dispose() keeps the container usable for
     * the next onResume.
     */
    private val mCompositeDisposable = CompositeDisposable()

    /**
     * A finished reconnect rebuilds everything, including the tablet chart choice. A reconnect in
     * progress only redraws the existing rows. Any other event type is ignored.
     */
    private fun processSessionEvents(connectionEvent: ConnectionEvent) {
        when (connectionEvent.type) {
            ConnectionEventType.END_OF_RECONNECT -> initList()                // Update all positions
            ConnectionEventType.RECONNECT -> view?.refreshList()
        }
    }

    /**
     * The removed position is first taken out of the expansion state: its super-position entry
     * goes, it leaves the open group for its symbol, and groups left empty are discarded. Only
     * then is the list rebuilt, so no stale expansion refers to it.
     */
    private fun removeItemFromList(item: Position) {
        openSuperPositionList.removeAll { it.position == item }
        val group = openPositionGroups.firstOrNull { it.symbolInfo == item.symbolInfo }
        group?.positions?.removeAll { it == item }
        openPositionGroups.removeAll { it.positions.isNullOrEmpty() }
        prepareList()
        view?.refreshList()
        selectPreventItemInListIfTablet(item)
    }

    /**
     * Runs only on tablets. If nothing is left, the chart is cleared. If the removed position was
     * the current one, the newest remaining position by time becomes current and is charted. When
     * the dictionary is empty, maxBy yields null and nothing happens.
     */
    private fun selectPreventItemInListIfTablet(item: Position) {
        isTablet {
            when {
                positionList.isEmpty() -> router.goToChart(ClearChartEvent())
                item == mCurrentPositionInList -> {
                    val lastPosition = ServerApi.repositoryManager.repository.positionsDictionary.values.toList().maxBy { it.time }
                    lastPosition?.let {
                        router.goToChart(it)
                        mCurrentPositionInList = it
                        view?.showCurrentPosition(it)
                    }
                }
            }
        }
    }

    /**
     * Offers to switch a position's product type. The symbol name, quantity and open price texts
     * come from the prepared position fields. If any field or text, or the instrument's decimals,
     * is missing, the method returns without showing a dialog.
     */
    private fun modifySubPosition(position: Position) {
        val symbolNamePositionField = preparePositionFields.fields.getField(PositionField.FULL_SYMBOL_NAME, position) ?: return
        val symbolName = symbolNamePositionField.text ?: return
        val quantityPositionField = preparePositionFields.fields.getField(PositionField.QUANTITY, position) ?: return
        val quantity = quantityPositionField.text ?: return
        val openPriceField = preparePositionFields.fields.getField(PositionField.OPEN_PRICE, position) ?: return
        val openPrice = openPriceField.text ?: return
        val decimals = position.symbolInfo?.instrument?.decimals ?: return
        val productTypeFrom = position.productType
        // Toggle rule: INTRADAY becomes DELIVERY, and any other type, DELIVERY included, becomes
        // INTRADAY.
        val productTypeTo = if (position.productType === ProductType.INTRADAY)
            ProductType.DELIVERY
        else
            ProductType.INTRADAY
        val fromText = PriceFormatter.format(productTypeFrom, decimals)
        val toText = PriceFormatter.format(productTypeTo, decimals)
        DialogBuilders.createConfirmation {
            title { context.getString(R.string.confirmation_modify_sub_position_title) }
            message {
                // The argument order (from, to, symbol, quantity, open price) must match the
                // placeholders in the string resource.
                String.format(
                        context.getString(R.string.confirmation_modify_sub_position),
                        fromText,
                        toText,
                        symbolName,
                        quantity,
                        openPrice)
            }
            // The new type is set on a Position constructed from the given one, and that object is
            // passed to tradeManager.add. The passed position itself is never assigned to here.
            okListener {
                val posClo = Position(position)
                posClo.productType = productTypeTo
                ServerApi.repositoryManager.tradeManager.add(posClo)
            }
        }
    }

    private fun isShowButtonCloseAllPositions() {
        // If the view or its context is gone, the method returns and leaves the button state
        // untouched.
        val showButton = view?.context?.resources?.getBoolean(R.bool.show_close_all_positions_button) ?: return
        view?.showCloseAllButton(showButton)
    }

    private fun isShowTitle() {
        // The title shows only for accounts that are not read-only.
        view?.showTitle(!AppSettings.AppSession.session.user.account.isReadOnly)
    }

    /**
     * Full refresh: rebuild the rows, redraw the table, then re-pick the tablet chart position. It
     * is used on resume and after a reconnect ends.
     */
    private fun initList() {
        prepareList()
        view?.updateTable()
        initTabletChart()
    }

    /**
     * Tablet only. A current position that is still in the repository stays selected. Otherwise
     * the last row decides. A PositionItem gives its position. A PositionGroup gives its last
     * position, which is the newest, because groups are filled in ascending time. Any other row
     * clears the chart and selects nothing.
     */
    private fun initTabletChart() {
        if (isTablet()) {
            if (positionList.isNotEmpty()) {
                val position = ServerApi.repositoryManager.repository.positionsDictionary.values.toList().let {
                    when {
                        mCurrentPositionInList != null && it.contains(mCurrentPositionInList) -> mCurrentPositionInList
                        else -> when (val itemInList = positionList.last()) {
                            is PositionItem -> itemInList.position
                            is PositionGroup -> itemInList.positions.last()
                            else -> {
                                router.goToChart(ClearChartEvent())
                                null
                            }
                        }
                    }
                }
                position?.let {
                    router.goToChart(it)
                    mCurrentPositionInList = it
                    view?.showCurrentPosition(it)
                }
            } else {
                router.goToChart(ClearChartEvent())
            }
        }
    }

    /**
     * Rebuilds and redraws without touching the chart or the current position.
     */
    private fun changeItemInList() {
        prepareList()
        view?.updateTable()
    }

    private fun addItemToList() {
        prepareList()
        isTablet {
            // A single row means the list has just gone from empty to non-empty. A lone group row
            // with several positions also counts, and in every such case the newest position by
            // time is charted.
            if (positionList.size == 1) {
                val position = ServerApi.repositoryManager.repository.positionsDictionary.values.toList().maxBy { it.time }

                position?.let {
                    router.goToChart(it)
                    mCurrentPositionInList = it
                    view?.showCurrentPosition(it)
                }
            }
        }
        view?.updateTable()
    }

    private fun prepareList() {

        val groupPositionList = mutableMapOf<SymbolInfo, PositionGroup>()

        // The list is refilled completely, so every call discards child rows and relies on the two
        // open sets to add them back.
        positionList.clear()

        ServerApi.repositoryManager.repository.let {

            // Grouping positions
            it.positionsDictionary.values.toList().sortedWith(compareBy { it.time }).forEach {
                // Positions without symbol info get no row at all.
                val symbolInfo = it.symbolInfo ?: return@forEach
                when (symbolInfo.instrument.positionMode) {
                    // The instrument's mode is a byte and is compared against enum ordinals.
                    // Positions are grouped only for the two multiple-position modes and only
                    // while hedging is allowed. Otherwise they fall through and get a single row
                    // like any other position.
                    PositionMode.MULTIPLE_POSITION.ordinal.toByte(), PositionMode.MULTIPLE_POSITION_PER_SIDE.ordinal.toByte() -> {
                        if (AppSettings.AppSession.isHedgingAllowed) {
                            if (!groupPositionList.containsKey(symbolInfo)) {
                                groupPositionList[symbolInfo] = PositionGroup(symbolInfo, mutableListOf(it))
                            } else {
                                groupPositionList[symbolInfo]?.positions?.add(it)
                            }
                            return@forEach
                        }
                    }
                }
                // A position whose superPositionId equals its own id becomes a SuperPosition row,
                // and every other position becomes a CommonPosition row.
                positionList.add(if (it.superPositionId == it.positionId) SuperPosition(it) else CommonPosition(it))
            }

            // Grouped positions
            positionList.addAll(0, groupPositionList.values.sortedWith(compareBy { it.positions.firstOrNull()?.time }))

            // Add sub positions
            openPositionGroups.forEach {
                // Children come from the freshly built map, not from the stored group, so they
                // reflect current positions. Example: A (time 1, symbol X, grouped), B (time 2,
                // symbol Y), C (time 3, X) with X expanded gives [Group X, Sub A, Sub C, B].
                positionList.addAll(positionList.indexOf(it) + 1,
                        groupPositionList[it.symbolInfo]?.positions?.map { SubGroupPosition(it) }
                                ?: listOf())
            }

            openSuperPositionList.forEach {
                // A super position's sub-positions are inserted in ascending time right after its
                // row.
                positionList.addAll(positionList.indexOf(it) + 1,
                        it.position.subPositions.values.toList().sortedWith(compareBy { it.time }).map { SubSuperPosition(it) })
            }

            // The empty state is set from the finished list, after the child rows are added.
            view?.showEmpty(positionList.isEmpty())
        }
    }

    /**
     * Attempts to close every position in the repository. Positions with no matching account or
     * symbol are skipped silently.
     */
    private fun closeAll() {
        ServerApi.repositoryManager.repository.positionsDictionary.values.forEach {

            val account = ServerApi.repositoryManager.accounts[it.accountId]
                    ?: return@forEach
            val symbolInfo = ServerApi.repositoryManager.repository.symbolsDictionary[it.symbolId]
                    ?: return@forEach
            val errors = TradeErrorMessages.getPositionOrderEntryErrors(
                    it,
                    symbolInfo,
                    account
            )
            // A position that passes validation gets status 77 and state 1 through
            // positionService, then a trade-manager update with its full quantity. A position that
            // fails validation is not sent, and each of its error texts goes out as a separate
            // TextMessage.
            if (errors.isEmpty()) {
                it.setStatus(77)
                ServerApi.positionService.setState(it, 1)
                ServerApi.repositoryManager.tradeManager.update(it, it.quantity)
            } else {
                errors.forEach {
                    MessageSender.send(TextMessage().apply {
                        text = it
                    })
                }
            }
        }
    }

    /**
     * An exception is thrown and caught only to capture the current call stack. The frames are
     * then scanned for the listed framework class and method names. A second ZygoteInit frame, or
     * any one of the named hook entry points, logs a message and returns true. Otherwise the
     * method returns false.
     */
    private fun isBad(): Boolean {
        try {
            throw Exception()
        } catch (e: Exception) {
            var count = 0
            for (element in e.stackTrace) {
                if (element.className == "com.android.internal.os.ZygoteInit") {
                    if (++count == 2) {
                        Logger.d(this.javaClass.name, "Substrate is active on the device.")
                        return true
                    }
                }
                if (element.className == "com.saurik.substrate.MS\$2" && element.methodName == "invoked") {
                    Logger.d(this.javaClass.name, "A method on the stack trace has been hooked using Substrate.")
                    return true
                }
                if (element.className == "de.robv.android.xposed.XposedBridge" && element.methodName == "main") {
                    Logger.d(this.javaClass.name, "Xposed is active on the device.")
                    return true
                }
                if (element.className == "de.robv.android.xposed.XposedBridge" && element.methodName == "handleHookedMethod") {
                    Logger.d(this.javaClass.name, "A method on the stack trace has been hooked using Xposed.")
                    return true
                }
            }
            return false
        }

    }

    /**
     * Toggles the group's expansion, then rebuilds and redraws. On tablets, if the current
     * position belongs to the group, the view highlights the group's last position.
     * mCurrentPositionInList and the chart are left unchanged.
     */
    fun pressPositionGroup(positionGroup: PositionGroup) {

        if (openPositionGroups.contains(positionGroup)) {
            openPositionGroups.remove(positionGroup)
        } else {
            openPositionGroups.add(positionGroup)
        }

        // Update list
        prepareList()
        view?.updateTable()

        // Show the group's last position if the current one belongs to the group
        isTablet {
            if (positionGroup.positions.contains(mCurrentPositionInList)) {
                view?.showCurrentPosition(positionGroup.positions.last())
            }
        }
    }

    /**
     * Toggles super-position expansion. After the rebuild the view is only refreshed, not fully
     * updated as it is for groups.
     */
    fun pressSuperPosition(positionItem: PositionItem) {

        if (openSuperPositionList.contains(positionItem)) {
            openSuperPositionList.remove(positionItem)
        } else {
            openSuperPositionList.add(positionItem)
        }
        prepareList()

        // Update list
        view?.refreshList()
    }

    override fun attachView(view: PositionsView) {
        super.attachView(view)
        (view.activity as MainActivity).setBottomBarVisible(true)
    }

    /**
     * Resets every list and both expansion sets and reloads the titles. Loaded positions are shown
     * only once the session reports being loaded.
     */
    fun initViews() {
        isShowTitle()
        positionList.clear()
        openPositionGroups.clear()
        openSuperPositionList.clear()
        positionTitleList.clear()
        CollectionUtils.addAll(positionTitleList, preparePositionFields.getTitles())
        isShowButtonCloseAllPositions()

        // Once the session is loaded, its positions are drawn
        if (ServerApi.session.isLoaded) {
            view?.showLoadedPositions()
        }
    }

    /**
     * On tablets, a press on a position that is not already the selected one makes it current and
     * charts it. The list is refreshed on every device.
     */
    fun pressListItem(position: Position) {
        isTablet {
            if (LayoutSizeStore.selectedPosition != position) {
                mCurrentPositionInList = position
                router.goToChart(position)
            }
        }
        view?.refreshList()
    }

    /**
     * Closing is blocked with an alert when the stack-trace check fails. Otherwise the position
     * goes to closePositionAndOrder with the value 74.
     */
    fun pressClosePosition(position: Position) {
        // Check secure warning
        if (isBad()) {
            DialogBuilders.createAlert {
                message { context.getString(R.string.secure_warning) }
            }
        } else {
            closePositionAndOrder.closePosition(position, 74)
        }
    }

    fun pressChart(position: Position) {
        // Charts the position directly, on any device, without updating mCurrentPositionInList.
        router.goToChart(position)
    }

    fun pressModifyPosition(position: Position) {
        // Check secure warning
        if (isBad()) {
            DialogBuilders.createAlert {
                message { context.getString(R.string.secure_warning) }
            }
        } else {
            // Positions with sub-positions get the product-type dialog, and all others open the
            // modify screen.
            if (position.hasSubPositions) {
                modifySubPosition(position)
            } else {
                router.goToPositionModify(position, 74)
            }
        }
    }

    fun pressExercisePosition(position: Position) {
        // Check secure warning
        if (isBad()) {
            DialogBuilders.createAlert { message { context.getString(R.string.secure_warning) } }
        } else {
            // Exercising runs only after the user confirms the generated message.
            DialogBuilders.createConfirmation {
                message { PositionMessagesKt.getGenerateExerciseConfirmation(position) }
                okListener { closePositionAndOrder.exercisePosition(position) }
            }
        }
    }

    fun backPress() {
        // Back navigation happens only on phones, and the press is ignored on tablets.
        isPhone {
            router.back(1)
        }
    }

    fun pressWarning() {
        router.goToLogin()
    }

    /**
     * Three gates run in order, and each shows an alert and stops. They are: a session state other
     * than 2, an account not allowed to trade, and a failed stack-trace check. Passing all three
     * only shows a confirmation.
     */
    fun pressCloseAll() {
        // Check internet connection
        if (ServerApi.session.state != 2) {
            DialogBuilders.createAlert { message { context.getString(R.string.main_internet_not_connected) } }
            return
        }

        // Check trading allowed
        if (!AppSettings.AppSession.session.user.account.isTradingAllowed) {
            DialogBuilders.createAlert { message { context.getString(R.string.alert_user_closed_for_trading) } }
            return
        }

        // Check secure warning
        if (isBad()) {
            DialogBuilders.createAlert { message { context.getString(R.string.secure_warning) } }
            return
        }

        DialogBuilders.createConfirmation {
            title { context.getString(R.string.pl_clear) }
            okListener {
                // withTradePassword receives two callbacks. One runs closeAll directly. The other
                // opens a trade-password dialog whose OK runs closeAll.
                withTradePassword({ closeAll() }, {
                    DialogBuilders.createTradePassword {
                        onOk { closeAll() }
                    }
                })
            }
        }
    }

    fun onPause() {
        // Stops event handling while paused, and onResume subscribes again.
        mCompositeDisposable.clear()
    }

    fun onResume() {
        // The list is rebuilt before subscribing, so rows are current even if no event arrives.
        // Every handler observes on the main thread because it touches the lists and the view.
        initList()

        mCompositeDisposable.add(EventBus.observe(AccountChangedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // An account change takes the same path as initList, including the tablet
                    // chart choice.
                    prepareList()
                    view?.updateTable()
                    initTabletChart()
                })

        mCompositeDisposable.add(EventBus.observe(ConnectionEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    processSessionEvents(it)
                })

        mCompositeDisposable.add(EventBus.observe(PositionsChangedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    prepareList()
                    view?.updateTable()
                })

        mCompositeDisposable.add(EventBus.observe(PositionUpdatedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    changeItemInList()
                })

        mCompositeDisposable.add(EventBus.observe(PositionAddedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    addItemToList()
                })

        mCompositeDisposable.add(EventBus.observe(PositionRemovedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The removed position from the event drives the clean-up of the expansion
                    // state.
                    removeItemFromList(it.position)
                })

        mCompositeDisposable.add(EventBus.observe(PortfolioAssetsMessage::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    view?.refreshList()
                })


        mCompositeDisposable.add(EventBus.observe(PortfolioUpdatedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Only redraws the table, with no rebuild of the rows.
                    view?.updateTable()
                })
    }

    /**
     * Clears the rows and the expanded super positions. openPositionGroups and the titles are
     * kept, and subscriptions are cleared only by onPause.
     */
    override fun detachView() {
        positionList.clear()
        openSuperPositionList.clear()
        super.detachView()
    }
}
