/*
 * Keeps the working orders of the current account in orders, the list that OrdersFragment's
 * adapter reads, sorted by order id. onResume rebuilds the list and subscribes to order changed,
 * order removed and account changed events. Each of those events rebuilds the list again on the
 * main thread, and onPause drops the subscriptions. Taps go to the router for chart and modify,
 * while cancel sends its request only after a confirmation.
 */
package com.lorrerel.view.main.orders

import android.content.Context
import com.lorrerel.core.services.DialogManager
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.models.messages.AccountChangedEvent
import com.lorrerel.profinanceapi.models.messages.OrderChangedEvent
import com.lorrerel.profinanceapi.models.messages.OrderRemovedEvent
import com.lorrerel.profinanceapi.records.Order
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.MainRouter
import com.lorrerel.view.mvp.BaseMvpPresenterImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/** The current account's working orders; chart opens the order's chart with its panel, modify opens the order modify screen, cancel asks and sends the cancel. */
class OrdersPresenter(private val context: Context, private val router: MainRouter) : BaseMvpPresenterImpl<OrdersView>() {
    val orders = mutableListOf<Order>()
    private val compositeDisposable = CompositeDisposable()

    private fun updateList() {
        orders.clear()
        // The whole list is rebuilt from the cache each time, filtered to the current account and
        // sorted by orderID ascending. For example, orders 12, 7 and 9 show as 7, 9, 12.
        orders.addAll(ServerApi.dataCache.ordersDictionary.values
                .filter { it.accountID == ServerApi.dataCache.currentAccount?.accountId }
                .sortedBy { it.orderID })
        view?.updateList()
    }

    fun onResume() {
        // The list is built before subscribing, so it is current even if no event arrives.
        updateList()
        compositeDisposable.add(ServerApi.eventBus.observe(OrderChangedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateList() })
        // A filled or cancelled order leaves the list (OrderBox posts it as removed).
        compositeDisposable.add(ServerApi.eventBus.observe(OrderRemovedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateList() })
        // A change of account refilters the list, so it then shows the new account's orders.
        compositeDisposable.add(ServerApi.eventBus.observe(AccountChangedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateList() })
    }

    /**
     * clear keeps the container usable, so onResume can add subscriptions again after each pause.
     */
    fun onPause() = compositeDisposable.clear()

    fun pressChart(order: Order) = router.goToChart(order)

    /**
     * The same constant 74 goes to the modify screen and to the cancel request; the tag names this
     * screen.
     */
    fun pressModify(order: Order) = router.goToOrderModify(order, 74, "OrdersFragment")

    fun pressCancel(order: Order) {
        DialogManager.INSTANCE.createConfirmation {
            it.title { context.getString(R.string.order_cancel) }
            // The cancel request is sent only from the confirmation's ok listener.
            it.okListener { ServerApi.requestManager.sendOrderCancelRequest(order, 74) }
        }
    }
}
