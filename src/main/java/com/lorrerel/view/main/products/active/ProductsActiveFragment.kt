/*
 * Lists the active products in a RecyclerView whose rows come from the presenter's item list, and
 * routes each row's unsubscribe press to the presenter with the product id. Resume and pause are
 * forwarded so the presenter listens for product events only while the screen is shown. The
 * presenter redraws through updateList and the placeholder toggle.
 */
package com.lorrerel.view.main.products.active

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.products.ProductItemsRvAdapter
import com.lorrerel.view.mvp.BaseMvpFragment
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

/** The user's active products, each with an unsubscribe button. */
class ProductsActiveFragment : BaseMvpFragment<ProductsActiveView, ProductsActivePresenter>(), ProductsActiveView {
    /**
     * Same PRODUCTS Koin scope as the products tabs screen.
     */
    override val presenter: ProductsActivePresenter by lazy {
        getKoin().getOrCreateScope("PRODUCTS", named("PRODUCTS")).get<ProductsActivePresenter>()
    }
    private lateinit var adapter: ProductItemsRvAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_products_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super.onViewCreated; the field is lateinit, so updateList before this line
        // would throw.
        adapter = ProductItemsRvAdapter(presenter.items, R.layout.element_product_active) { presenter.pressUnsubscribe(it) }
        val list = view.findViewById<RecyclerView>(R.id.productsList)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun setVisiblePlaceholder(visible: Boolean) {
        // Does nothing once the view is gone.
        view?.findViewById<View>(R.id.placeHolder)?.isVisible = visible
    }

    override fun updateList() = adapter.notifyDataSetChanged()
}
