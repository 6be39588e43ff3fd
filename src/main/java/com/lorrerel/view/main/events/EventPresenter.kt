package com.lorrerel.view.main.events

import com.lorrerel.core.enummap.WatchlistInitializer
import com.lorrerel.core.events.EventItem
import com.lorrerel.core.events.XMLReportEvent
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.network.messages.TextMessage
import com.lorrerel.profinanceapi.pfix.messages.ServerTextMessage
import com.lorrerel.view.mvp.BaseMvpPresenterImpl
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The event log: the server's messages and the app's, latest first; the selected one is shown by the
 * detail screen, which openEvent opens (the main router's goToEventDetail); a deal's report goes out as an
 * XMLReportEvent, which the main screen opens as its deal ticket.
 */
class EventPresenter(private val openEvent: () -> Unit) : BaseMvpPresenterImpl<EventView>() {
    val events = mutableListOf<EventItem>()
    var selectedEvent: EventItem? = null
        private set
    private val disposables = CompositeDisposable()

    fun onResume() {
        disposables.add(Observable.merge(ServerApi.eventBus.observe(ServerTextMessage::class.java), ServerApi.eventBus.observe(TextMessage::class.java))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateList() })
        updateList()
    }

    fun onPause() = disposables.clear()

    fun pressEvent(event: EventItem) {
        if (event.isDealReport) {
            ServerApi.eventBus.post(XMLReportEvent(event))
            return
        }
        selectedEvent = event
        openEvent()
    }

    private fun updateList() {
        events.clear()
        events.addAll(WatchlistInitializer.entries)
        if (selectedEvent == null) {
            selectedEvent = events.firstOrNull()
        }
        view?.setVisiblePlaceholder(events.isEmpty())
        view?.updateList()
    }
}
