/*
 * The fragment is a passive view: it forwards lifecycle events and clicks to the presenter, and
 * the presenter drives the screen back through the CreateAlertView calls. onViewCreated wires the
 * row list before attaching the presenter, so the first notifications find the adapter in place.
 * The alert id travels in the arguments bundle and is absent for a new alert. The rows read
 * presenter.alertObjects on every bind, so a change there shows after any notify.
 */
package com.lorrerel.view.main.alerts.createAlert

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.profinanceapi.records.Order
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.lookup.LookupFragment
import org.koin.androidx.scope.currentScope
import java.lang.ref.WeakReference

/**
 * Creates an alert, or edits the one of the given id: its rows, the risk warnings and the create or apply button.
 * The symbol row's lookup hands its pick back here.
 */
class CreateAlertFragment : AppCompatDialogFragment(), CreateAlertView, LookupFragment.LookupFragmentListener {
    /**
     * Lazy because requireActivity throws until the fragment is attached; the first use comes in
     * onViewCreated, after attachment.
     */
    private val presenter: CreateAlertPresenter by lazy { requireActivity().currentScope.get<CreateAlertPresenter>() }
    private val operation: AlertOperationPresenter by lazy { requireActivity().currentScope.get<AlertOperationPresenter>() }
    /**
     * Built with the fragment, but its count and rows read presenter.alertObjects at layout time,
     * so nothing is resolved from the presenter here.
     */
    private val adapter = RowsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_create_alert, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! means the layout must contain these ids; a missing one throws at once instead of
        // failing later.
        val rows = view.findViewById<RecyclerView>(R.id.alertRows)!!
        rows.layoutManager = LinearLayoutManager(context)
        rows.adapter = adapter
        view.findViewById<View>(R.id.btnCancel)!!.setOnClickListener { presenter.backPress() }
        // attachView comes before onCreate so that whatever onCreate shows reaches this view.
        presenter.attachView(this)
        // A WeakReference, so the presenter's link to the fragment does not keep the fragment
        // alive once it is destroyed.
        presenter.initTargetFragment(WeakReference(this))
        // containsKey is checked because getInt returns 0 for a missing key, which would look like
        // an id: newInstance(null) leaves the bundle empty and gives onCreate(null), while
        // newInstance(7) gives onCreate(7).
        presenter.onCreate(arguments?.takeIf { it.containsKey(KEY_ALERT_ID) }?.getInt(KEY_ALERT_ID))
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detached with the view, because every view call below looks up child views that are gone
        // after this; the presenter itself is only released in onDestroy.
        presenter.detachView()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun showProgress(show: Boolean) {
        // view is null before onCreateView and after onDestroyView, so a late presenter call does
        // nothing.
        view?.findViewById<View>(R.id.progressLoad)?.isVisible = show
    }

    override fun setToolbarTitle(title: String) {
        view?.findViewById<TextView>(R.id.txtTitle)?.text = title
    }

    override fun showCreateButton() {
        // The create and apply buttons are the same view; the text and listener are replaced, so
        // whichever of the two calls comes last decides what a tap does.
        view?.findViewById<Button>(R.id.btnAction)?.apply {
            setText(R.string.alerts_create)
            setOnClickListener { presenter.pressCreateAlert() }
        }
    }

    override fun showApplyButton() {
        view?.findViewById<Button>(R.id.btnAction)?.apply {
            setText(R.string.alerts_apply)
            setOnClickListener { presenter.pressApplyAlert() }
        }
    }

    /** The rows show the alert's values, which init and a new symbol change (a new alert when the symbol changes). */
    override fun updateAlertObjects() {
        // The operation is refreshed before the redraw, so the rows bind against its updated
        // state.
        operation.update()
        adapter.notifyDataSetChanged()
    }

    override fun setActionButtonBackground(drawableResId: Int) {
        view?.findViewById<View>(R.id.btnAction)?.setBackgroundResource(drawableResId)
    }

    override fun showErrors(errors: List<String>) {
        view?.findViewById<TextView>(R.id.txtErrors)?.apply {
            // One error per line: ["A", "B"] shows as "A" above "B".
            text = errors.joinToString("\n")
            isVisible = true
        }
    }

    override fun hideErrors() {
        view?.findViewById<View>(R.id.txtErrors)?.isVisible = false
    }

    /**
     * This and updateSymbolInformation redraw every row, since each row takes its text from
     * presenter.alertObjects when bound.
     */
    override fun updateHeader() = adapter.notifyDataSetChanged()

    override fun updateSymbolInformation() = adapter.notifyDataSetChanged()

    override fun close() {
        // Shown as a dialog it is dismissed; placed in a container it is removed by a transaction.
        // requireFragmentManager throws if the fragment is no longer attached.
        if (showsDialog) dismiss() else requireFragmentManager().beginTransaction().remove(this).commit()
    }

    override fun getCurrentContext(): Context = requireContext()

    override fun getCurrentActivity(): FragmentActivity = requireActivity()

    override fun onAddInstrument(symbolInfo: SymbolInfo) = presenter.addInstrument(symbolInfo)

    /** The order that order entry's Add gives the alert to place. */
    fun addOrder(order: Order) = presenter.addOrder(order)

    override fun onRemoveInstrument(symbolInfo: SymbolInfo) {}

    override fun setTitle(title: Int) = setToolbarTitle(getString(title))

    override fun setTitle(title: String) = setToolbarTitle(title)

    override fun injectDependencies() {}

    override fun initToolbar() {}

    override fun initViews() {}

    /**
     * Uses one view type; every row inflates the same layout and is filled entirely from
     * presenter.alertObjects.
     */
    private inner class RowsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = presenter.alertObjects.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.element_alert_row, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = presenter.alertObjects[position]
            holder.itemView.findViewById<TextView>(R.id.txtName)!!.text = row.title
            // A row with no value shows empty text, not "null".
            holder.itemView.findViewById<TextView>(R.id.txtValue)!!.text = row.getValue()?.toString() ?: ""
            // The row changes itself first, then every row is redrawn, so a value the click
            // changed anywhere in the list shows too.
            holder.itemView.setOnClickListener {
                row.onClick()
                notifyDataSetChanged()
            }
        }
    }

    companion object {
        private const val KEY_ALERT_ID = "KEY_ALERT_ID"

        @JvmField
        val companion = this

        /**
         * A null id puts nothing in the bundle, which onViewCreated reads as creating a new alert.
         */
        fun newInstance(alertId: Int?) = CreateAlertFragment().apply {
            arguments = Bundle().apply { alertId?.let { putInt(KEY_ALERT_ID, it) } }
        }
    }
}
