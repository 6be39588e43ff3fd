/*
 * Runs the screen for creating a new alert or editing an existing one. The screen is in edit mode
 * when the given id is already in the data cache. The alert and its field objects live in
 * alertOperationPresenter. This presenter fills the visible field list, shows validation errors,
 * and keeps level 1 and level 3 subscriptions open for the alert's symbol. Call onCreate first,
 * after attachView. onCreate and addInstrument both lead to initAlertView. A symbol that still
 * needs full info is requested from the server first, and the matching ExchangeChangedEvent,
 * watched from onResume, finishes the init. The shared flags isAlertInit, changedSymbolId and
 * instrumentRequestId tie these paths together, and onDestroy releases the subscriptions.
 */
package com.lorrerel.view.main.alerts.createAlert

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.lorrerel.core.app.settings.AppSettings
import com.lorrerel.core.events.KeyItem
import com.lorrerel.core.models.dynObject.DynamicObject
import com.lorrerel.core.models.processors.PrepareQuoteInfoFields
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.models.boxes.DataCache
import com.lorrerel.profinanceapi.enums.EAlertImportance
import com.lorrerel.profinanceapi.models.messages.ExchangeChangedEvent
import com.lorrerel.profinanceapi.models.messages.SymbolInfoUpdatedEvent
import com.lorrerel.profinanceapi.models.keys.SymbolID
import com.lorrerel.profinanceapi.records.Order
import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.profinanceapi.utils.IdGenerator
import com.lorrerel.utils.PFSHelper
import com.lorrerel.utils.extensions.AlertUtils
import com.lorrerel.utils.extensions.replaceAll
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.MainRouter
import com.lorrerel.view.mvp.BaseMvpPresenterImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Reads and writes the alert only through alertOperationPresenter.alert, because initAlertView can
 * replace that alert with a new one when the symbol changes.
 */
class CreateAlertPresenter(
    private val router: MainRouter,
    private val alertOperationPresenter: AlertOperationPresenter,
    private val prepareQuoteInfoFields: PrepareQuoteInfoFields,
    private val context: Context
) : BaseMvpPresenterImpl<CreateAlertView>() {

    companion object


    /**
     * Must be set through initTargetFragment before the symbol or order click listeners fire.
     * Otherwise reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var targetFragment: WeakReference<Fragment>

    /**
     * Holds a symbol that initAlertView should apply to the alert. It is also kept while an alert
     * is not yet sendable.
     */
    private var changedSymbolId: SymbolID? = null

    /**
     * Guards initAlertView against running twice. Writing false shows the progress indicator and
     * writing true hides it.
     */
    private var isAlertInit = false
        set(value) {
            field = value
            view?.showProgress(!value)
        }

    /**
     * Holds the id of the pending full-info request. Only an ExchangeChangedEvent carrying this id
     * completes a symbol change, and the field is null when no request is pending.
     */
    private var instrumentRequestId: Int? = null
    /**
     * Starts as true, so create mode is assumed until onCreate checks the cache.
     */
    private var isCreateAlertPanel = true

    /**
     * Holds the event bus subscriptions made in onResume. It is cleared on every resume and in
     * onDestroy.
     */
    private val compositeDisposable = CompositeDisposable()

    private val dataCache: DataCache = ServerApi.instance.dataCache
    /**
     * Holds the visible subset of alertObjectsAll, in the same order, and is the list the view
     * renders.
     */
    val alertObjects = mutableListOf<DynamicObject>()
    /**
     * Holds the quote fields for the alert's symbol, refilled by initAlertData.
     */
    val symbolInformationList = mutableListOf<KeyItem>()

    /**
     * Bound to the main looper; onDestroy drops whatever is still posted to it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The when covers all three importance values, so adding a value to the enum makes this stop
     * compiling until a drawable is mapped for it.
     */
    private fun getAlertColor(importance: EAlertImportance): Int = when (importance) {
        EAlertImportance.HIGH -> R.drawable.btn_alert_high
        EAlertImportance.MEDIUM -> R.drawable.btn_alert_medium
        EAlertImportance.LOW -> R.drawable.btn_alert_low
    }

    /**
     * The toolbar title and the action button depend on the mode: create shows the create button,
     * edit shows the apply button.
     */
    private fun setOperationType(isNewAlert: Boolean) {
        if (isNewAlert) {
            view?.setToolbarTitle(context.getString(R.string.menu_title_alerts))
            view?.showCreateButton()
        } else {
            view?.setToolbarTitle(context.getString(R.string.alerts_title_edit_alert))
            view?.showApplyButton()
        }
    }

    //region Preparing alert data
    private val alertObjectsAll: MutableList<DynamicObject> by lazy {
        // The list is built once, on first access, and keeps those same object references
        // afterwards. Its order is the order the fields appear on screen, because filtering by
        // visibility keeps order.
        mutableListOf(
            alertOperationPresenter.symbolObject as DynamicObject,
            alertOperationPresenter.alertTypeObject as DynamicObject,
            alertOperationPresenter.conditionObject as DynamicObject,
            alertOperationPresenter.valueObject as DynamicObject,
            alertOperationPresenter.importanceObject as DynamicObject,
            alertOperationPresenter.expirationObject as DynamicObject,
            alertOperationPresenter.actionObject as DynamicObject,
            alertOperationPresenter.headerInfoObject as DynamicObject,
            alertOperationPresenter.orderObject as DynamicObject,
            alertOperationPresenter.notificationObject as DynamicObject,
            alertOperationPresenter.commentObject as DynamicObject)
    }

    /**
     * Subscribes only to levels that are not already subscribed, with this presenter as the
     * subscriber. Because the check compares with == false, a null answer skips the subscribe.
     */
    private fun subscribeInstrument(symbolInfo: SymbolInfo) {
        if (ServerApi.instance.subscriptionManager.isSubscribeLevel1(symbolInfo.symbolId) == false) {
            ServerApi.instance.subscriptionManager
                .subscribeLevel1(symbolInfo.symbolId, this, null)
        }
        if (ServerApi.instance.subscriptionManager.isSubscribeLevel3(symbolInfo.symbolId) == false) {
            ServerApi.instance.subscriptionManager
                .subscribeLevel3(symbolInfo.symbolId, this, null)
        }
    }

    /**
     * Unsubscribes from both levels without checking first.
     */
    private fun unsubscribeInstrument(symbolInfo: SymbolInfo) {
        ServerApi.instance.subscriptionManager
            .unsubscribeLevel1(symbolInfo.symbolId, this)
        ServerApi.instance.subscriptionManager.unsubscribeLevel3(symbolInfo.symbolId, this)
    }
    //endregion Preparing alert data

    private fun initAlertView() {
        // Returns at once once the alert is initialised. addInstrument resets the flag, so a new
        // symbol can initialise again.
        if (isAlertInit) {
            return
        }
        // changeSymbol returns an alert that replaces the held one. The new symbol is applied only
        // when it differs from the current one.
        if (changedSymbolId != null && changedSymbolId != alertOperationPresenter.alert.symbolId) {
            alertOperationPresenter.alert = alertOperationPresenter.alert.changeSymbol(changedSymbolId)
        }
        // Recalculates the minimum price increment and the derived values only for a new alert. An
        // edited alert keeps its stored values.
        if (isCreateAlertPanel) {
            alertOperationPresenter.alert.initMinPriceIncrement()
            AlertUtils.updateAlertValues(alertOperationPresenter.alert)
        }
        replaceAll(alertObjects, alertObjectsAll.filter { it.isVisible() }
            .toMutableList())
        view?.updateAlertObjects()
        initAlertData()
        updateAlertList()
        setActionButtonColor()
        // Subscribes to market data only when the alert has symbol info; without it, no
        // subscription is made here.
        alertOperationPresenter.alert.symbolInfo?.let { symbolInfo ->
            subscribeInstrument(symbolInfo)
        }
        // If the alert is not yet sendable, the symbol is remembered and the flag stays false, so a
        // later SymbolInfoUpdatedEvent retries init.
        if (alertOperationPresenter.alert.isOkToSend) {
            isAlertInit = true
        } else {
            alertOperationPresenter.alert.symbolInfo?.let { symbolInfo ->
                changedSymbolId = symbolInfo.symbolId
                isAlertInit = false
            }
        }
    }

    private fun setActionButtonColor() {
        // The background of the action button follows the importance, for example HIGH uses
        // btn_alert_high.
        view?.setActionButtonBackground(getAlertColor(alertOperationPresenter.alert.importance))
    }

    private fun updateAlertList() {
        // When PFSHelper returns an empty list, the error panel is hidden; otherwise every error
        // it returns is shown.
        val alerts = PFSHelper.INSTANCE.getCreateAlertsErrors(alertOperationPresenter.alert)
        if (alerts.isNotEmpty()) {
            view?.showErrors(alerts)
        } else {
            view?.hideErrors()
        }
    }

    private fun updateHeaderAlertInfoData() {
        // Recomputes the header text from the current alert, then asks the view to redraw the
        // header.
        alertOperationPresenter.headerInfoObject.setValue(AlertUtils.getHeaderInfo(alertOperationPresenter.alert))
        view?.updateHeader()
    }

    private fun initAlertData() {
        // Without symbol info, symbolInformationList keeps its previous contents.
        alertOperationPresenter.alert.symbolInfo?.let { symbolInfo ->
            replaceAll(symbolInformationList, prepareQuoteInfoFields.prepareFields(symbolInfo))
            view?.updateSymbolInformation()
        }
    }

    //region Operations
    fun addInstrument(symbolInfo: SymbolInfo) {
        // Choosing the same symbolInfo again, compared by equals, does nothing. Otherwise the old
        // symbol is unsubscribed and init is reset.
        if (alertOperationPresenter.alert.symbolInfo != symbolInfo) {
            alertOperationPresenter.alert.symbolInfo?.let {
                unsubscribeInstrument(it)
            }
            changedSymbolId = symbolInfo.symbolId
            isAlertInit = false
            // When the symbol needs full info, it is cached and requested under a fresh id, and
            // init waits for the ExchangeChangedEvent handler set up in onResume. Otherwise init
            // runs right away.
            if (symbolInfo.needsFullInfo()) {
                ServerApi.instance.dataCache.symbolMap[symbolInfo.symbolId] = symbolInfo
                instrumentRequestId = IdGenerator.nextId()
                isAlertInit = false
                ServerApi.instance.instrumentRequests.instrumentFullInfoRequest(instrumentRequestId, symbolInfo.exchangeType.id)
            } else {
                initAlertView()
            }
        }
    }

    fun addOrder(order: Order) {
        // After the order is attached, errors and field rows are refreshed, since the order may
        // change which errors apply.
        alertOperationPresenter.alert.addOrder(order)
        updateAlertList()
        view?.updateAlertObjects()
    }

    override fun attachView(view: CreateAlertView) {
        super.attachView(view)
        // The listeners capture the non-null view passed in here; detachView clears these
        // listeners. This one rebuilds the visible rows whenever a field's visibility changes.
        alertOperationPresenter.setOnVisibilityChangedListener {
            alertObjects.clear()
            alertObjects.addAll(alertObjectsAll.filter { it.isVisible() }.toList())
            view.updateAlertObjects()
            updateAlertList()
        }

        alertOperationPresenter.setOnHeaderChangedListener { view.updateHeader() }
        alertOperationPresenter.setOnSymbolClickListener {
            router.showLookup(ArrayList<String>(), 1, targetFragment)
        }
        alertOperationPresenter.setOnOrderClickListener {
            // Does nothing until the alert has symbol info. The order's own symbol takes
            // precedence over the alert's symbol.
            alertOperationPresenter.alert.symbolInfo?.let { symbolInfo ->
                val order = alertOperationPresenter.alert.order
                val symbolId = order?.symbolID ?: symbolInfo.symbolId
                router.goToOrderEntry(symbolId, 71, null, null,
                    null, null, null, null, 1, "CreateAlertFragment", order, targetFragment)
            }
        }
        alertOperationPresenter.setOnInitPriceIncrementListener { alertOperationPresenter.alert.initMinPriceIncrement() }
        alertOperationPresenter.setOnAlertChangedListener { updateAlertList() }
        alertOperationPresenter.setOnAlertDataChangedListener {
            // Recomputes the derived alert values before checking errors, so the error list
            // reflects the new data.
            AlertUtils.updateAlertValues(alertOperationPresenter.alert)
            updateAlertList()
            view.updateHeader()
        }
        alertOperationPresenter.setOnImportanceChangedListener {
            setActionButtonColor()
            updateHeaderAlertInfoData()
        }
    }

    fun onCreate(alertId: Int?) {
        // An id that is not found in dataCache.alerts opens the create panel.
        isCreateAlertPanel = !dataCache.alerts.containsKey(alertId)
        // Without a current session, the screen closes without initialising the alert.
        if (AppSettings.AppSession.currentSession != null) {
            setOperationType(isCreateAlertPanel)
            alertOperationPresenter.initAlert(alertId)
            initAlertView()
        } else {
            backPress()
        }
    }
    //endregion Operations

    fun initTargetFragment(targetFragment: WeakReference<Fragment>) {
        this.targetFragment = targetFragment
    }

    fun backPress() {
        view?.close()
    }

    fun pressApplyAlert() {
        val alert = alertOperationPresenter.alert

        // Stores the symbol in the session before the modify request is sent.
        AppSettings.AppSession.saveAlertSymbolId(alert.symbolId)

        val order = alert.order
        order?.operationType = 108
        ServerApi.instance.alertsManager.modifyAlert(alert)

        view?.close()
    }

    fun pressCreateAlert() {
        val alert = alertOperationPresenter.alert

        // Sets the alert's own operationType before createAlert; pressApplyAlert sets it only on
        // the order.
        alert.operationType = 108

        val order = alert.order
        order?.operationType = 108

        ServerApi.instance.alertsManager.createAlert(alert)

        view?.close()
    }

    fun onDestroy() {
        // Releases the symbol subscriptions, pending handler work and event bus subscriptions, so
        // nothing runs after the screen is gone.
        alertOperationPresenter.alert.symbolInfo?.let { symbolInfo ->
            unsubscribeInstrument(symbolInfo)
        }
        // Drops anything still posted, so nothing runs after the screen is gone.
        handler.removeCallbacksAndMessages(null)
        compositeDisposable.clear()
    }

    fun onResume() {
        // The subscriptions of an earlier resume are dropped, so each event is handled once.
        compositeDisposable.clear()
        initAlertData()

        // refresh symbol info data for subscriptions which was not available before
        compositeDisposable.add(ServerApi.eventBus.observe(SymbolInfoUpdatedEvent::class.java)
            .filter {
                // Ignores updates for any symbol other than the alert's. Because of the debounce,
                // a burst of updates less than 300 ms apart is handled once, with the last one.
                it.symbolInfo.symbolId == alertOperationPresenter.alert.symbolId
            }
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Retries an init that stopped because the alert was not sendable. The quote
                // fields are refreshed on every update either way.
                if (!isAlertInit && alertOperationPresenter.alert.isOkToSend) {
                    initAlertView()
                }
                initAlertData()
            })

        // after changing instrument this event signals that the requested instrument info has arrived
        compositeDisposable.add(ServerApi.eventBus.observe(ExchangeChangedEvent::class.java)
            .filter { instrumentRequestId != null && it.requestId == instrumentRequestId }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Clears the id before init, so a repeated event with the same id is filtered out.
                instrumentRequestId = null
                initAlertView()
            })
    }

    override fun detachView() {
        // Removes the listeners that capture the view before the base presenter detaches it.
        alertOperationPresenter.setOnHeaderChangedListener(null)
        alertOperationPresenter.setOnSymbolClickListener(null)
        alertOperationPresenter.setOnVisibilityChangedListener(null)
        alertOperationPresenter.setOnOrderClickListener(null)
        alertOperationPresenter.setOnAlertChangedListener(null)
        alertOperationPresenter.setOnAlertDataChangedListener(null)
        alertOperationPresenter.setOnImportanceChangedListener(null)
        super.detachView()
    }
}
