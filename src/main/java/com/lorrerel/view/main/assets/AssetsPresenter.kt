/*
 * The asset list is rebuilt from scratch out of the data cache whenever the view is ready, the
 * screen resumes or the account changes; a level-1 update only redraws the visible rows. Level-1
 * subscriptions are counted in subscribed, so a symbol is subscribed once per visible stretch and
 * released in onPause. Both event streams live in compositeDisposable from onResume until onPause
 * or detachView.
 */
package com.lorrerel.view.main.assets

import android.content.Context
import com.lorrerel.core.models.processors.PrepareAssetFields
import com.lorrerel.core.services.DialogManager
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.models.messages.AccountChangedEvent
import com.lorrerel.profinanceapi.enums.SubscribeLevel
import com.lorrerel.profinanceapi.models.keys.SymbolID
import com.lorrerel.profinanceapi.models.messages.SymbolInfoUpdatedEvent
import com.lorrerel.profinanceapi.models.records.Asset
import com.lorrerel.profinanceapi.records.Order
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.MainRouter
import com.lorrerel.view.mvp.BaseMvpPresenterImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.math.BigDecimal

/**
 * The assets of the current account with their balances (AccountBox keeps them from the account's asset
 * balances), each valued by the level-1 quotes of the symbol that trades it (subscribed while the tab shows); a row's sell button sells the available quantity at
 * market after a confirmation; its chart button opens the asset's chart, whose panel shows the asset's rows and sells it.
 */
class AssetsPresenter(private val context: Context, private val router: MainRouter) : BaseMvpPresenterImpl<AssetsView>() {
    val assetFields = PrepareAssetFields(context)
    val assets = mutableListOf<Asset>()
    private val compositeDisposable = CompositeDisposable()
    /**
     * Symbol ids this presenter holds level-1 subscriptions for; a HashSet's add returns false for
     * an id already held.
     */
    private val subscribed = HashSet<SymbolID>()

    private fun prepareList() {
        // Cleared first so the list mirrors the account; with no current account it stays empty
        // and the placeholder shows.
        assets.clear()
        val account = ServerApi.dataCache.currentAccount ?: return
        // Assets in the account's index order; an asset whose type is not in assetsById is
        // skipped.
        account.assets.values.sortedBy { it.index }.forEach { accountAsset ->
            val assetType = ServerApi.dataCache.assetsById[accountAsset.assetId] ?: return@forEach
            // A missing balance counts as zero.
            val balance = accountAsset.balance ?: 0.0
            assets.add(Asset().apply {
                accountID = account.accountId
                name = assetType.name
                // The trading symbol is found by matching an instrument's symbol to the asset's
                // name; the first match wins, and with none the symbol fields keep their defaults.
                symbolInfo = ServerApi.dataCache.symbolMap.values.firstOrNull { it.instrument.symbol == assetType.name }
                symbolInfo?.let { symbol = it.instrument.symbol ?: "-"; instruments.add(it); exchange = it.exchange; defaultExchange = it.exchange }
                intradayQty = accountAsset.todayTradedQty ?: 0.0
                // Start-of-day quantity is the balance minus today's trades: a balance of 10 with
                // 4 traded today gives 6, while current and available both stay 10.
                SODQty = balance - intradayQty
                currentQty = balance
                availableQty = balance
            })
        }
        // Only ids not yet in subscribed pass the filter, so rebuilding the list never subscribes
        // twice: the second rebuild with the same symbol gets false from add and skips it. An id
        // that drops out of the list stays subscribed until onPause.
        assets.mapNotNull { it.symbolInfo?.symbolId }.filter { subscribed.add(it) }
                .forEach { ServerApi.repositoryManager.subscribeBox.subscribeLevel1(it, this, null) }
    }

    private fun updateList() {
        prepareList()
        view?.setVisiblePlaceHolder(assets.isEmpty())
        view?.updateAllList()
    }

    fun onViewReady() {
        // The title shows only when an account exists and is not read-only; with no account the
        // comparison gives false.
        view?.isTitleVisible(ServerApi.dataCache.currentAccount?.isReadOnly == false)
        if (ServerApi.connectionManager.isExploreMode) view?.showExploreWarning()
        updateList()
    }

    fun onResume() {
        updateList()
        // onResume adds both streams and onPause clears them, so each visible stretch has exactly
        // one pair.
        compositeDisposable.add(ServerApi.eventBus.observe(AccountChangedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateList() })
        // The filter runs before observeOn, so only level-1 updates for a listed asset's symbol
        // reach the main thread.
        compositeDisposable.add(ServerApi.eventBus.observe(SymbolInfoUpdatedEvent::class.java)
                .filter { event -> event.level == SubscribeLevel.QUOTE_LEVEL1 && assets.any { it.symbolInfo == event.symbolInfo } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { view?.updateVisibleItemInList() })
    }

    fun onPause() {
        // clear disposes the streams but leaves the composite usable for the next onResume.
        compositeDisposable.clear()
        // The set is emptied with the unsubscribes, so the next prepareList subscribes every
        // listed symbol again.
        subscribed.forEach { ServerApi.repositoryManager.subscribeBox.unsubscribeLevel1(it, this) }
        subscribed.clear()
    }

    fun onAdapterCallback() {
        view?.updateVisibleItemInList()
    }

    fun handleItemClick(asset: Asset) {
        // indexOf gives -1 for an asset that is not in the current list.
        view?.changeItemInList(assets.indexOf(asset))
    }

    fun handleItemButtonClick(asset: Asset) {
        // An asset with no trading symbol gets no dialog at all.
        val symbolInfo = asset.symbolInfo ?: return
        DialogManager.INSTANCE.createConfirmation {
            it.title { context.getString(R.string.asset_sell) }
            it.message { String.format(context.getString(R.string.asset_sell_confirmation), asset.availableQty.toString(), asset.name) }
            it.okListener {
                ServerApi.tradingManager.sendOrder(Order(symbolInfo.symbolId).apply {
                    accountID = asset.accountID
                    account = ServerApi.dataCache.accounts[asset.accountID]
                    this.symbolInfo = symbolInfo
                    orderType = 1
                    side = 1
                    // BigDecimal.valueOf goes through the double's shortest decimal text, so 0.1
                    // becomes exactly 0.1, not its long binary expansion.
                    quantity = BigDecimal.valueOf(asset.availableQty)
                })
            }
        }
    }

    fun handleItemMenuClick(asset: Asset) = router.goToChart(asset)

    fun onExploreWarningClick() = router.goToLogin()

    fun backPress() {}

    override fun detachView() {
        // Cleared here as well, for a view detached without a pause first.
        compositeDisposable.clear()
        super.detachView()
    }
}
