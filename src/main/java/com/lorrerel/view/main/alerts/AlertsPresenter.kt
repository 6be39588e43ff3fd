package com.lorrerel.view.main.alerts

import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.models.events.AlertsChangedEvent
import com.lorrerel.profinanceapi.records.Alert
import com.lorrerel.view.mvp.BaseMvpPresenterImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The user's price alerts by id. openAlert opens the create screen for an alert's id, or for a new
 * one with null (the main router's goToCreateAlert).
 */
class AlertsPresenter(private val openAlert: (Int?) -> Unit) : BaseMvpPresenterImpl<AlertsView>() {
    val alerts = mutableListOf<Alert>()
    private val disposables = CompositeDisposable()

    fun onResume() {
        disposables.add(ServerApi.eventBus.observe(AlertsChangedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateList() })
        updateList()
    }

    fun onPause() = disposables.clear()

    fun pressCreate() = openAlert(null)

    fun pressAlert(alert: Alert) = openAlert(alert.alertId.toInt())

    fun pressRemove(alert: Alert) = ServerApi.alertsManager.removeAlert(alert.alertId)

    private fun updateList() {
        alerts.clear()
        alerts.addAll(ServerApi.dataCache.alerts.values.sortedBy { it.alertId })
        view?.setVisiblePlaceholder(alerts.isEmpty())
        view?.updateList()
    }
}
