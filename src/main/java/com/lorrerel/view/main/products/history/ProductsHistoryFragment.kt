/*
 * Shows the product requests the presenter holds in a RecyclerView whose adapter reads
 * presenter.requests directly, so the fragment keeps no copy of the data. The period travels in
 * the arguments as an enum ordinal and is handed to the presenter on every resume. The presenter
 * then subscribes, fills its list and calls back setVisiblePlaceholder and updateList, and onPause
 * ends that subscription. A tapped row is passed back to the presenter, which decides what the tap
 * does.
 */
package com.lorrerel.view.main.products.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.utils.extensions.ProductRequestExtensionsKt
import com.lorrerel.utils.enums.ESelectPeriod
import com.lorrerel.utradedelta.R
import com.lorrerel.view.mvp.BaseMvpFragment
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import java.text.DateFormat

/** The product requests of a period: product, request type, status and time; a new one is cancelled on a tap. */
class ProductsHistoryFragment : BaseMvpFragment<ProductsHistoryView, ProductsHistoryPresenter>(), ProductsHistoryView {
    /**
     * Resolved lazily from the Koin scope with id and qualifier "PRODUCTS"; getOrCreateScope opens
     * that scope on first use and reuses it afterwards.
     */
    override val presenter: ProductsHistoryPresenter by lazy {
        getKoin().getOrCreateScope("PRODUCTS", named("PRODUCTS")).get<ProductsHistoryPresenter>()
    }
    /**
     * Holds no data of its own: count and binding read presenter.requests each time, so the list
     * must be notified through updateList after the presenter changes it.
     */
    private val adapter = RequestsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_products_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.productsList)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Turns the ordinal written by newInstance back into the enum, for example MONTH.ordinal
        // gives MONTH again; MONTH is the fallback only when there are no arguments at all,
        // because getInt returns 0 for a missing key.
        presenter.onResume(ESelectPeriod.values()[arguments?.getInt(KEY_PERIOD) ?: ESelectPeriod.MONTH.ordinal])
    }

    override fun onPause() {
        super.onPause()
        // Ends the presenter's event subscription, so no list updates arrive while the screen is
        // paused; the next onResume subscribes again and asks for the history anew.
        presenter.onPause()
    }

    override fun setVisiblePlaceholder(visible: Boolean) {
        // Does nothing if the view is already gone or has no placeHolder.
        view?.findViewById<View>(R.id.placeHolder)?.isVisible = visible
    }

    /**
     * Redraws every row, because the presenter replaces the whole list at once.
     */
    override fun updateList() = adapter.notifyDataSetChanged()

    private inner class RequestsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = presenter.requests.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.element_product_request, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val request = presenter.requests[position]
            val row = holder.itemView
            row.findViewById<TextView>(R.id.txtName)!!.text = request.name
            row.findViewById<TextView>(R.id.txtType)!!.text = ProductRequestExtensionsKt.typeName(request.requestType)
            // A request with no status gets an empty status cell.
            row.findViewById<TextView>(R.id.txtStatus)!!.text = request.requestStatus?.let { ProductRequestExtensionsKt.statusName(it) } ?: ""
            // A short date and time in the default locale; DateFormat.format accepts a Date or a
            // Number of epoch milliseconds.
            row.findViewById<TextView>(R.id.txtTime)!!.text = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(request.lastRequestTime)
            // The listener captures the request bound now; when the holder is rebound it is
            // replaced, so a recycled row always acts on the request it shows.
            row.setOnClickListener { presenter.pressRequest(request) }
        }
    }

    companion object {
        private const val KEY_PERIOD = "KEY_PERIOD"

        /**
         * The period is stored as its ordinal so it fits in the Bundle; onResume maps it back
         * through values().
         */
        fun newInstance(period: ESelectPeriod) = ProductsHistoryFragment().apply {
            arguments = Bundle().apply { putInt(KEY_PERIOD, period.ordinal) }
        }
    }
}
