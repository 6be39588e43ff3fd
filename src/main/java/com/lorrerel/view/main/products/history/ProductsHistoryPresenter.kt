/*
 * Keeps the requests the screen shows and refreshes them from server events. onResume subscribes
 * to ProductSubscriptionsEvent and asks ProductBox for the history from the period's start to now;
 * each event then replaces the whole list. onPause drops the subscription, so every onResume needs
 * a matching onPause to avoid a second listener. A cancel asks for the history again, so the
 * changed status returns through the same event.
 */
package com.lorrerel.view.main.products.history

import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.boxes.ProductBox
import com.lorrerel.profinanceapi.enums.ProductRequestStatus
import com.lorrerel.profinanceapi.models.events.ProductSubscriptionsEvent
import com.lorrerel.profinanceapi.models.records.ProductRequest
import com.lorrerel.utils.enums.ESelectPeriod
import com.lorrerel.view.mvp.BaseMvpPresenterImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/** The subscription requests of a period, latest first; a new one can be cancelled. */
class ProductsHistoryPresenter(private val productBox: ProductBox) : BaseMvpPresenterImpl<ProductsHistoryView>() {
    /**
     * Read live by the fragment's adapter; it is only changed in the subscriber, which runs on the
     * main thread.
     */
    val requests = mutableListOf<ProductRequest>()
    private val disposables = CompositeDisposable()
    private var period = ESelectPeriod.MONTH

    fun onResume(period: ESelectPeriod) {
        this.period = period
        // Subscribing before historyRequest means the answer cannot come back before anyone
        // listens.
        disposables.add(ServerApi.eventBus.observe(ProductSubscriptionsEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                requests.clear()
                requests.addAll(event.requests.sortedByDescending { it.lastRequestTime })
                // The placeholder shows when the period had no requests.
                view?.setVisiblePlaceholder(requests.isEmpty())
                view?.updateList()
            })
        productBox.historyRequest(period.startTime, System.currentTimeMillis())
    }

    fun onPause() = disposables.clear()

    fun pressRequest(request: ProductRequest) {
        // Taps on requests in any other status do nothing.
        if (request.requestStatus == ProductRequestStatus.NEW) {
            productBox.cancelRequest(request.productId, null)
            // Uses the period from the most recent onResume.
            productBox.historyRequest(period.startTime, System.currentTimeMillis())
        }
    }
}
