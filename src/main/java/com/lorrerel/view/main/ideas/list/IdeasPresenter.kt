/*
 * Keeps `ideas` as a copy of the session's signals and pushes it to the view. The copy is rebuilt
 * on resume, and again each time a TradingSignalMessage arrives on the event bus. onResume
 * subscribes before it asks the server for signals, so the reply's message is heard. onPause drops
 * the subscription. A press marks the idea seen on the server before it opens.
 */
package com.lorrerel.view.main.ideas.list

import android.content.Context
import com.lorrerel.core.events.TradingIdea
import com.lorrerel.core.events.TradingIdeaKt
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.pfix.messages.TradingSignalMessage
import com.lorrerel.view.mvp.BaseMvpPresenterImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The server's trading signals of the session's symbols, latest first. openIdea opens one (the main
 * router's goToTradingIdeasDetail); the server is told it was seen.
 */
class IdeasPresenter(private val context: Context, private val openIdea: (Long?) -> Unit) : BaseMvpPresenterImpl<IdeasView>() {
    val ideas = mutableListOf<TradingIdea>()
    private val disposables = CompositeDisposable()

    fun onResume() {
        disposables.add(ServerApi.eventBus.observe(TradingSignalMessage::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateList() })
        updateList()
        ServerApi.requestManager.sendTradingSignalMessageRequest()
    }

    fun onPause() = disposables.clear()

    fun pressIdea(idea: TradingIdea) {
        ServerApi.requestManager.sendTradingSignalSeenMessage(idea.id)
        openIdea(idea.id)
    }

    private fun updateList() {
        ideas.clear()
        // Signals that toTradingIdea maps to null are dropped, and the rest are sorted newest date
        // first.
        ideas.addAll(ServerApi.session.data.signals.values.mapNotNull { TradingIdeaKt.toTradingIdea(it, context) }.sortedByDescending { it.date })
        view?.setVisiblePlaceholder(ideas.isEmpty())
        view?.updateList()
    }
}
