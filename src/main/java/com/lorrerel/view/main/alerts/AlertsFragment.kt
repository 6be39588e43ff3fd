/*
 * Lists the alerts held by AlertsPresenter in a RecyclerView and forwards taps to it. The adapter
 * reads presenter.alerts directly for its size and rows, so the list shows whatever that list
 * holds when updateList calls notifyDataSetChanged. The fragment passes onResume and onPause on to
 * the presenter. The create button, a row tap and a row's remove button each become a presenter
 * call.
 */
package com.lorrerel.view.main.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.profinanceapi.models.enums.AlertCondition
import com.lorrerel.utradedelta.R
import com.lorrerel.view.mvp.BaseMvpFragment
import org.koin.androidx.scope.currentScope

/** The alerts: symbol, condition and value, fired or not, with a remove button; a tap edits one. */
class AlertsFragment : BaseMvpFragment<AlertsView, AlertsPresenter>(), AlertsView {
    override val presenter: AlertsPresenter by lazy { requireActivity().currentScope.get<AlertsPresenter>() }
    /**
     * Created with the fragment, and it keeps no data of its own.
     */
    private val adapter = AlertsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_alerts, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.alertsList)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        view.findViewById<View>(R.id.btnCreate)!!.setOnClickListener { presenter.pressCreate() }
        // The list and the button are set up before the base class's onViewCreated runs.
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
        view?.findViewById<View>(R.id.placeHolder)?.isVisible = visible
    }

    override fun updateList() = adapter.notifyDataSetChanged()

    private inner class AlertsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = presenter.alerts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.element_alert, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val alert = presenter.alerts[position]
            val row = holder.itemView
            row.findViewById<TextView>(R.id.txtName)!!.text = alert.symbolInfo?.name ?: ""
            row.findViewById<TextView>(R.id.txtCondition)!!.text =
                (if (alert.condition == AlertCondition.MORE_OR_EQUAL) "≥ " else "≤ ") + alert.value
            row.findViewById<TextView>(R.id.txtStatus)!!.setText(if (alert.isFired) R.string.alerts_fired else R.string.alerts_active)
            // Listeners are set again on each bind, so a recycled row acts on the alert it now
            // shows.
            row.findViewById<View>(R.id.btnRemove)!!.setOnClickListener { presenter.pressRemove(alert) }
            row.setOnClickListener { presenter.pressAlert(alert) }
        }
    }

    companion object {
        /**
         * Refers to the companion object itself, reachable from Java as a static field.
         */
        @JvmField
        val companion = this

        fun newInstance() = AlertsFragment()
    }
}
