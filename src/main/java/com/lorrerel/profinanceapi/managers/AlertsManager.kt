/*
 * Forwards the user's create, modify and remove calls to ServerApi's request manager, and applies
 * each server alert message to the alert cache, keyed by the alert id as an int. Status 2 drops
 * the alert, and any other status creates or refreshes it, with status 1 marking it fired. A
 * notification goes out only when an alert turns fired, and every message, removal included, ends
 * with a change event on the bus.
 */
package com.lorrerel.profinanceapi.managers

import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.enums.EAlertImportance
import com.lorrerel.profinanceapi.models.enums.AlertCondition
import com.lorrerel.profinanceapi.models.enums.EAlertCommand
import com.lorrerel.profinanceapi.models.events.AlertsChangedEvent
import com.lorrerel.profinanceapi.models.keys.SymbolID
import com.lorrerel.profinanceapi.pfix.messages.AlertMessage
import com.lorrerel.profinanceapi.records.Alert

/** Sends the user's alert requests and keeps the alerts the server reports in the data cache. */
class AlertsManager {
    fun createAlert(alert: Alert) = ServerApi.requestManager.sendCreateAlertMessage(alert)

    fun modifyAlert(alert: Alert) = ServerApi.requestManager.sendReplaceAlertMessage(alert)

    fun removeAlert(alertId: Long) = ServerApi.requestManager.sendControlCommandAlertMessage(alertId, EAlertCommand.REMOVE)

    fun alertMessageProcess(message: AlertMessage) {
        val id = message.alertId.toInt()
        if (message.status == 2) {
            ServerApi.dataCache.alerts.remove(id)
        } else {
            // Reuses the cached alert so that wasFired holds its state from before this message;
            // an unknown id starts from a new Alert.
            val alert = ServerApi.dataCache.alerts[id] ?: Alert()
            val wasFired = alert.isFired
            alert.alertId = message.alertId
            alert.accountId = message.accountId
            alert.symbolId = SymbolID(message.routeId, message.instrumentId, false, 0)
            alert.symbolInfo = ServerApi.dataCache.symbolMap[alert.symbolId]
            // Condition and importance are looked up by ordinal, so an index outside either enum
            // throws and the alert is neither stored nor announced.
            alert.condition = AlertCondition.values()[message.condition]
            alert.value = message.value
            alert.importance = EAlertImportance.values()[message.importance]
            alert.message = message.text
            alert.expirationTime = message.expirationTime
            alert.isFired = message.status == 1
            ServerApi.dataCache.alerts[id] = alert
            if (alert.isFired && !wasFired) ServerApi.notificationManager.notifyAlert(alert)
        }
        ServerApi.eventBus.post(AlertsChangedEvent(id))
    }
}
