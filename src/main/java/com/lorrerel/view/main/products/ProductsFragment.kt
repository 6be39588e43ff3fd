/*
 * Switches the products container between three child screens on presenter command. Button presses
 * go to the presenter, which calls back goToActive, goToCatalogue or goToRequests, and each of
 * these replaces the container's fragment. The presenter lives in the Koin scope with id PRODUCTS,
 * created on first use, which the child product screens also resolve from.
 */
package com.lorrerel.view.main.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lorrerel.utils.enums.ESelectPeriod
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.products.active.ProductsActiveFragment
import com.lorrerel.view.main.products.catalogue.ProductsCatalogueFragment
import com.lorrerel.view.main.products.history.ProductsHistoryFragment
import com.lorrerel.view.mvp.BaseMvpFragment
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

/** The products screen: tabs for the active products, the catalogue and the request history. */
class ProductsFragment : BaseMvpFragment<ProductsView, ProductsPresenter>(), ProductsView {
    override val presenter: ProductsPresenter by lazy {
        getKoin().getOrCreateScope("PRODUCTS", named("PRODUCTS")).get<ProductsPresenter>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_products, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btnActive)!!.setOnClickListener { presenter.pressActive() }
        view.findViewById<View>(R.id.btnCatalogue)!!.setOnClickListener { presenter.pressCatalogue() }
        view.findViewById<View>(R.id.btnRequests)!!.setOnClickListener { presenter.pressRequests() }
        // Only on first creation; after recreation the child fragment manager restores the shown
        // child, which a fresh replace would throw away.
        if (savedInstanceState == null) {
            presenter.pressActive()
        }
    }

    /**
     * commit only schedules the transaction, so the new child appears after the current call
     * returns.
     */
    private fun show(fragment: Fragment) =
        childFragmentManager.beginTransaction().replace(R.id.productsContainer, fragment).commit()

    override fun goToActive() {
        show(ProductsActiveFragment())
    }

    override fun goToCatalogue() {
        show(ProductsCatalogueFragment())
    }

    override fun goToRequests(period: ESelectPeriod) {
        // The presenter asks for the MONTH period.
        show(ProductsHistoryFragment.newInstance(period))
    }

    companion object {
        /**
         * Exposes the companion as a static field, so Java callers write
         * ProductsFragment.companion.newInstance().
         */
        @JvmField
        val companion = this

        fun newInstance() = ProductsFragment()
    }
}
