/*
 * Feeds the growth chart view. On attach it subscribes to ReturnsEvent answers with its own
 * request id and to AccountChangedEvent, then sends the first growth request for the current
 * account. Each account change repeats the request with the same id. Answers are mapped to chart
 * points and passed on with the account's asset type, and detach drops both subscriptions.
 */
package com.lorrerel.view.main.portfolioManager.growth.chart

import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.models.events.ReturnsEvent
import com.lorrerel.profinanceapi.models.messages.AccountChangedEvent
import com.lorrerel.profinanceapi.pfix.messages.PFixAssetTypeMessage
import com.lorrerel.profinanceapi.utils.IdGenerator
import com.lorrerel.view.main.chart.linearChart.LinearChartItem
import com.lorrerel.view.mvp.BaseMvpPresenterImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The growth of the current account's portfolio: from the view's start it asks the server for the growth
 * history and gives the points to the view in the account's currency; a change of account asks again.
 */
class PortfolioGrowthChartPresenter : BaseMvpPresenterImpl<PortfolioGrowthChartView>() {
    private val compositeDisposable = CompositeDisposable()
    /**
     * Fixed for the presenter's life, so answers to repeat requests after an account change still
     * match.
     */
    private val requestId = IdGenerator.nextId()

    private fun requestGrowth() {
        // With no current account nothing is requested.
        ServerApi.dataCache.currentAccount?.let { ServerApi.repositoryManager.portfolioBox.requestPortfolioGrowth(it, requestId) }
    }

    override fun attachView(view: PortfolioGrowthChartView) {
        super.attachView(view)
        compositeDisposable.add(ServerApi.eventBus.observe(ReturnsEvent::class.java)
                .filter { it.requestId == requestId }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    val assetType = ServerApi.dataCache.currentAccount?.assetAccountGroup?.assetType ?: PFixAssetTypeMessage()
                    // A return without a date is plotted at time 0.
                    this.view?.setChartData(assetType, event.returns.map { LinearChartItem(it.date ?: 0L, it.value) })
                })
        compositeDisposable.add(ServerApi.eventBus.observe(AccountChangedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { requestGrowth() })
        // Requested after both subscriptions exist, so the answer isn't missed.
        requestGrowth()
    }

    override fun detachView() {
        compositeDisposable.clear()
        super.detachView()
    }
}
