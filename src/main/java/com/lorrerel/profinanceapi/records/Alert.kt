package com.lorrerel.profinanceapi.records

import com.lorrerel.profinanceapi.enums.EAlertImportance
import com.lorrerel.profinanceapi.models.enums.AlertAction
import com.lorrerel.profinanceapi.models.enums.AlertCondition
import com.lorrerel.profinanceapi.models.enums.AlertType
import com.lorrerel.profinanceapi.models.keys.SymbolID
import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.profinanceapi.ServerApi
import java.util.Date

/** A price alert as RequestManager sends it; the alert screens add what they read. */
class Alert {
    var alertId = 0L
    var accountId = 0
    var message: String? = null
    var expirationTime = 0L
    var type: AlertType? = null
    var action: AlertAction? = null
    /** The order an alert of action PLACE_ORDER_NOTIFY places. */
    var orderParameters: Order? = null
    var symbolInfo: SymbolInfo? = null
    /** The symbol whose price the alert watches, the condition its price must meet against value, and how it is shown. */
    var symbolId: SymbolID? = null
    var condition = AlertCondition.MORE_OR_EQUAL
    var value = 0.0
    var importance = EAlertImportance.MEDIUM
    /** Set once the server reports the condition met. */
    var isFired = false
    var operationType = 0
    /** The step of the value: the symbol's tick size. */
    var minPriceIncrement = 0.0
    val order: Order? get() = orderParameters
    /** The symbol's price is known, so the alert's values can be set. */
    val isOkToSend get() = symbolInfo?.quote?.last?.isNaN() == false

    fun initMinPriceIncrement() {
        minPriceIncrement = symbolInfo?.tickSize ?: 0.0
    }

    /** The order the alert places when it fires. */
    fun addOrder(order: Order) {
        orderParameters = order
        action = AlertAction.PLACE_ORDER_NOTIFY
    }

    /** A copy of the alert on another symbol. */
    fun changeSymbol(symbolId: SymbolID?) = Alert().also {
        it.alertId = alertId
        it.accountId = accountId
        it.message = message
        it.expirationTime = expirationTime
        it.condition = condition
        it.importance = importance
        it.symbolId = symbolId
        it.symbolInfo = symbolId?.let { id -> ServerApi.dataCache.symbolMap[id] }
    }
    val expirationDate: Date? get() = if (expirationTime > 0) Date(expirationTime) else null
    // The chart's test snapshot reads the symbol and the alert's kinds by id: its expiry (a time or none), its state (fired or active)
    // and its notification (the app notifies only in the app).
    val symbol: SymbolInfo? get() = symbolInfo
    val expirationType get() = if (expirationTime > 0) ExpirationType.TIME else ExpirationType.NONE
    val state get() = if (isFired) State.FIRED else State.ACTIVE
    val notificationType get() = NotificationType.APP

    enum class ExpirationType { NONE, TIME; val id get() = ordinal }
    enum class State { ACTIVE, FIRED; val id get() = ordinal }
    enum class NotificationType { APP; val id get() = ordinal }
}
