package com.lorrerel.view.main.products

import com.lorrerel.utils.enums.ESelectPeriod
import com.lorrerel.view.mvp.BaseMvpPresenterImpl

/** The products screen's tabs: active products, the catalogue and the request history. */
class ProductsPresenter : BaseMvpPresenterImpl<ProductsView>() {
    fun pressActive() = view?.goToActive()

    fun pressCatalogue() = view?.goToCatalogue()

    fun pressRequests() = view?.goToRequests(ESelectPeriod.MONTH)
}
