/*
 * Holds the alert being created or edited and gives the create screen one DynamicObject row per
 * field. initAlert loads the alert and update copies its values into the rows. Each row's click
 * changes the alert, calls update, and fires some of the listener callbacks the screen registers;
 * an unset listener is skipped. Changes to the condition or value go through dataChanged, which
 * fires both the data and the header listeners.
 */
package com.lorrerel.view.main.alerts.createAlert

import android.content.Context
import com.lorrerel.core.app.settings.AppSettings
import com.lorrerel.core.models.dynObject.DynamicObject
import com.lorrerel.core.services.DialogManager
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.enums.EAlertImportance
import com.lorrerel.profinanceapi.models.enums.AlertAction
import com.lorrerel.profinanceapi.models.enums.AlertCondition
import com.lorrerel.profinanceapi.records.Alert
import com.lorrerel.utradedelta.R
import java.text.DateFormat

/**
 * The alert being created or edited and its rows: symbol, type, condition, value, importance,
 * expiration, action, header, order, notification and comment. A row's tap changes the alert and
 * tells the create screen through its listeners.
 */
class AlertOperationPresenter(private val context: Context) {
    /**
     * initAlert replaces this alert, and the rows always read and write the current one.
     */
    var alert = Alert()

    private var onVisibilityChanged: (() -> Unit)? = null
    private var onHeaderChanged: (() -> Unit)? = null
    private var onSymbolClick: (() -> Unit)? = null
    private var onOrderClick: (() -> Unit)? = null
    private var onInitPriceIncrement: (() -> Unit)? = null
    private var onAlertChanged: (() -> Unit)? = null
    private var onAlertDataChanged: (() -> Unit)? = null
    private var onImportanceChanged: (() -> Unit)? = null

    val symbolObject = row(R.string.alert_row_symbol) { onSymbolClick?.invoke() }
    val alertTypeObject = row(R.string.alert_row_type)
    val conditionObject = row(R.string.alert_row_condition) {
        // Moves to the next enum value and wraps from the last back to index 0, so with two values
        // the second goes to the first.
        alert.condition = AlertCondition.values()[(alert.condition.ordinal + 1) % AlertCondition.values().size]
        dataChanged()
    }
    val valueObject = row(R.string.alert_row_value) {
        DialogManager.INSTANCE.createInputText { dialog ->
            dialog.setDefaultValue { alert.value.toString() }
            dialog.setValidator { it.toDoubleOrNull() != null }
            dialog.okListener {
                alert.value = it.toDouble()
                dataChanged()
            }
        }
    }
    val importanceObject = row(R.string.alert_row_importance) {
        alert.importance = EAlertImportance.values()[(alert.importance.ordinal + 1) % EAlertImportance.values().size]
        update()
        onImportanceChanged?.invoke()
    }
    val expirationObject = row(R.string.alert_row_expiration) {
        // Each tap sets expiration one day past the current expiration, or one day from now when
        // there is none.
        alert.expirationTime = (alert.expirationDate?.time ?: System.currentTimeMillis()) + DAY
        update()
        onAlertChanged?.invoke()
    }
    val actionObject = row(R.string.alert_row_action) {
        // Toggles between placing an order with a notification and no action. orderObject's
        // visibility depends on this, hence onVisibilityChanged.
        alert.action = if (alert.action == null) AlertAction.PLACE_ORDER_NOTIFY else null
        update()
        onVisibilityChanged?.invoke()
        onAlertChanged?.invoke()
    }
    val headerInfoObject = DynamicObject("")
    /**
     * Visible only while the action is PLACE_ORDER_NOTIFY, and its click goes to the screen's
     * order listener.
     */
    val orderObject = DynamicObject(context.getString(R.string.alert_row_order), { alert.action == AlertAction.PLACE_ORDER_NOTIFY }) { onOrderClick?.invoke() }
    val notificationObject = row(R.string.alert_row_notification)
    val commentObject = row(R.string.alert_row_comment) {
        DialogManager.INSTANCE.createInputText { dialog ->
            dialog.setDefaultValue { alert.message ?: "" }
            dialog.okListener {
                alert.message = it
                update()
                onAlertChanged?.invoke()
            }
        }
    }

    /**
     * A row that is always visible and does nothing on click unless given an action.
     */
    private fun row(title: Int, onClick: () -> Unit = {}) = DynamicObject(context.getString(title), { true }, onClick)

    private fun dataChanged() {
        update()
        onAlertDataChanged?.invoke()
        onHeaderChanged?.invoke()
    }

    /** An alert of the cache is edited as a copy; otherwise a new one starts on the last alert's symbol, expiring in a month. */
    fun initAlert(alertId: Int?) {
        val stored = ServerApi.dataCache.alerts[alertId]
        // A stored alert is rebuilt through changeSymbol on its own symbol, then gets the stored
        // value, action and order parameters. A new alert takes the saved alert symbol, or else
        // the cache's first symbol, and expires 30 days from now.
        alert = stored?.changeSymbol(stored.symbolId)?.also { it.value = stored.value; it.action = stored.action; it.orderParameters = stored.orderParameters }
            ?: Alert().changeSymbol(AppSettings.AppSession.getAlertSymbolId() ?: ServerApi.dataCache.symbolMap.keys.firstOrNull())
                .also { it.expirationTime = System.currentTimeMillis() + 30 * DAY }
        // Fires before update, once the new alert is already in place.
        onInitPriceIncrement?.invoke()
        update()
    }

    /** The rows show the alert's values. */
    fun update() {
        symbolObject.setValue(alert.symbolInfo?.name)
        alertTypeObject.setValue(context.getString(R.string.alert_type_price))
        conditionObject.setValue(if (alert.condition == AlertCondition.MORE_OR_EQUAL) "≥" else "≤")
        valueObject.setValue(alert.value)
        importanceObject.setValue(alert.importance.name)
        expirationObject.setValue(alert.expirationDate?.let { DateFormat.getDateInstance(DateFormat.SHORT).format(it) })
        actionObject.setValue(context.getString(if (alert.action == AlertAction.PLACE_ORDER_NOTIFY) R.string.alert_action_order else R.string.alert_action_notify))
        // An order shows as "#" followed by its hash code, and there is no value when the alert
        // has no order.
        orderObject.setValue(alert.order?.let { "#" + it.hashCode() })
        notificationObject.setValue(context.getString(R.string.alert_action_notify))
        commentObject.setValue(alert.message)
    }

    fun setOnVisibilityChangedListener(listener: (() -> Unit)?) {
        onVisibilityChanged = listener
    }

    fun setOnHeaderChangedListener(listener: (() -> Unit)?) {
        onHeaderChanged = listener
    }

    fun setOnSymbolClickListener(listener: (() -> Unit)?) {
        onSymbolClick = listener
    }

    fun setOnOrderClickListener(listener: (() -> Unit)?) {
        onOrderClick = listener
    }

    fun setOnInitPriceIncrementListener(listener: (() -> Unit)?) {
        onInitPriceIncrement = listener
    }

    fun setOnAlertChangedListener(listener: (() -> Unit)?) {
        onAlertChanged = listener
    }

    fun setOnAlertDataChangedListener(listener: (() -> Unit)?) {
        onAlertDataChanged = listener
    }

    fun setOnImportanceChangedListener(listener: (() -> Unit)?) {
        onImportanceChanged = listener
    }

    companion object {
        /**
         * One day in milliseconds, 24 × 60 × 60 × 1000.
         */
        private const val DAY = 86_400_000L
    }
}
