/*
 * Presents the portfolio manager's account header: the current account's name, plus an account
 * menu shown only when the data cache holds more than one account. It re-renders on resume and on
 * every AccountChangedEvent while resumed. Choosing an account sets it as current in the data
 * cache and posts AccountChangedEvent. The menu opens an alert listing the current account's info
 * rows.
 */
package com.lorrerel.view.main.portfolioManager.account

import android.content.Context
import com.lorrerel.core.models.data.SingleKeyItem
import com.lorrerel.core.models.processors.AccountInfoBuilder
import com.lorrerel.core.models.processors.AccountInfoData
import com.lorrerel.core.services.DialogManager
import com.lorrerel.core.app.settings.AppSettings
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.models.messages.AccountChangedEvent
import com.lorrerel.profinanceapi.records.Account
import com.lorrerel.utradedelta.R
import com.lorrerel.view.customViews.dialogs.DialogChoiceItem
import com.lorrerel.view.mvp.BaseMvpPresenterImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The portfolio manager's title with the current account: its name opens the choice of the login's accounts,
 * the menu button (shown with several accounts) the current account's figures.
 */
class PortfolioAccountPresenter(private val context: Context) : BaseMvpPresenterImpl<PortfolioAccountView>() {
    /**
     * Holds the account-change subscription from onResume until onPause or detach.
     */
    private val compositeDisposable = CompositeDisposable()

    private fun showAccount() {
        // With no current account the name is left as it was.
        AppSettings.AppSession.getCurrentAccount()?.let { view?.setAccountName(it.name) }
        view?.setVisibleAccountMenu(ServerApi.dataCache.accounts.size > 1)
    }

    fun onViewCreated() {
        view?.setTitle()
        showAccount()
    }

    fun onResume() {
        // Renders at once, so changes made while paused show before any new event.
        showAccount()
        compositeDisposable.add(ServerApi.eventBus.observe(AccountChangedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showAccount() })
    }

    fun onPause() = compositeDisposable.clear()

    /** The chosen account becomes the current one, and the screens that follow it are told. */
    fun onAccountClick() {
        // A name-sorted snapshot taken at click time; the dialog indexes into it.
        val accounts = ServerApi.dataCache.accounts.values.sortedBy { it.name }
        DialogManager.INSTANCE.createChoiceItem<Account> {
            it.setTitle { context.getString(R.string.portfolio_manager_title) }
            it.setItemCount { accounts.size }
            it.setItemProvider { index -> accounts[index] }
            it.setTitleProvider { account -> account.name }
            it.okListener { account ->
                ServerApi.dataCache.currentAccount = account
                ServerApi.eventBus.post(AccountChangedEvent(account))
            }
        }
    }

    fun onAccountMenuClick() {
        // Does nothing when there is no current account or it has no asset account group.
        val account = AppSettings.AppSession.getCurrentAccount() ?: return
        val group = account.assetAccountGroup ?: return
        val builder = AccountInfoBuilder(context)
        val rows = ArrayList<SingleKeyItem>()
        // Info kinds that yield null are skipped; the rest add their rows, which become "title:
        // value" lines in the alert.
        AccountInfoData.values().forEach { builder.getAccountInfo(it, account, group)?.addItemsTo(rows) }
        DialogManager.INSTANCE.createAlert {
            it.setTitle { account.name }
            it.appendMessage { rows.joinToString("\n") { row -> row.title + ": " + row.value } }
        }
    }

    override fun detachView() {
        // Clears here as well, so a detach without a pause leaves no subscription behind.
        compositeDisposable.clear()
        super.detachView()
    }
}
