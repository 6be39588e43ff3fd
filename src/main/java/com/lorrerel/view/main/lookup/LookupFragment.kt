/*
 * Wires the lookup layout to a LookupPresenter taken from the hosting activity's Koin scope.
 * onViewCreated hands the presenter three things before it attaches this view: the select type,
 * the ids already chosen, and whether the target is a TimeAndSalesFragment. Search text, the
 * filter button and the type spinner forward to the presenter, which answers through the
 * LookupView methods. The list adapter reads instrumentList and favorites straight off the
 * presenter, so every change there needs a notifyDataSetChanged here before the rows show it.
 */
package com.lorrerel.view.main.lookup

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.models.records.SymbolInfo
import com.lorrerel.utils.side.EWLInstrumentType
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.timeAndSales.TimeAndSalesFragment
import org.koin.androidx.scope.currentScope

/**
 * The symbol lookup, opened on the main screen (watch-list) or as a dialog (time and sales, alerts): a search
 * with type and exchange filters; a row's buttons open its chart, depth or order entry, or add/remove it, and
 * the screen that opened the lookup (its target, a LookupFragmentListener) hears the adds and removes.
 */
class LookupFragment : AppCompatDialogFragment(), LookupView {
    /**
     * Implemented by the target fragment. A target that is not one gets no callbacks, because
     * `listener` is then null.
     */
    interface LookupFragmentListener {
        fun onAddInstrument(symbolInfo: SymbolInfo)
        fun onRemoveInstrument(symbolInfo: SymbolInfo)
    }

    companion object {
        private const val SELECT_TYPE = "selectType"
        private const val SYMBOL_IDS = "symbolIds"

        /** selectType: 1 one pick, 2 default, 3 watch-list; symbolIdStringList: the symbols already chosen. */
        fun newInstance(selectType: Int, symbolIdStringList: ArrayList<String>): LookupFragment = LookupFragment().apply {
            // The arguments Bundle is restored when Android recreates the fragment, which
            // constructor parameters would not be.
            arguments = Bundle().apply {
                putInt(SELECT_TYPE, selectType)
                putStringArrayList(SYMBOL_IDS, symbolIdStringList)
            }
        }
    }

    /**
     * Lazy, so requireActivity runs only on first use, which is in onViewCreated once the fragment
     * is attached.
     */
    private val presenter: LookupPresenter by lazy { requireActivity().currentScope.get<LookupPresenter>() }
    private val adapter = InstrumentsAdapter()
    /**
     * The spinner's entries in order. onItemSelected maps a position back through this list, so it
     * must match the adapter set in setInstrumentTypes.
     */
    private var types: List<EWLInstrumentType> = emptyList()
    /**
     * Read again on each call. It is null when there is no target or the target isn't a
     * LookupFragmentListener; then adds and removes only rebind the rows.
     */
    private val listener get() = targetFragment as? LookupFragmentListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_lookup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The 2 applies only when the fragment has no arguments at all. A bundle without the key
        // gives getInt's default of 0.
        presenter.selectType = arguments?.getInt(SELECT_TYPE) ?: 2
        // Time and sales opens the lookup with itself as target, and the presenter learns this
        // before attachView.
        presenter.isTimeAndSales = targetFragment is TimeAndSalesFragment
        // The ids already chosen make their rows show Remove. A missing list counts as empty.
        presenter.addFavorites(arguments?.getStringArrayList(SYMBOL_IDS) ?: arrayListOf())
        view.findViewById<RecyclerView>(R.id.instrumentList)!!.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        view.findViewById<EditText>(R.id.edSearch)!!.addTextChangedListener(object : TextWatcher {
            // Every edit starts a search with the whole current text, including an edit that
            // empties the field.
            override fun afterTextChanged(text: Editable) = presenter.onSearchTextChanged(text.toString())
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
        })
        view.findViewById<Button>(R.id.btnFilter)!!.setOnClickListener { presenter.pressFilter() }
        view.findViewById<Spinner>(R.id.spInstrumentTypes)!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, item: View?, position: Int, id: Long) {
                // A position with no matching entry in types is ignored.
                types.getOrNull(position)?.let { presenter.pressInstrumentType(it) }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
        // The view is attached last, so the presenter's first calls find the list, spinner and
        // listeners in place.
        presenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onDestroyView() {
        // Detached before the views go, so the presenter stops calling in. Each show method also
        // copes with a null view.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun setFilterVisible(isVisible: Boolean) {
        view?.findViewById<View>(R.id.btnFilter)?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showInstruments() {
        view?.findViewById<View>(R.id.txtEmpty)?.visibility = View.GONE
        view?.findViewById<View>(R.id.instrumentList)?.visibility = View.VISIBLE
        // Rebinds every row, since the adapter keeps no record of what changed in instrumentList.
        adapter.notifyDataSetChanged()
    }

    override fun showCount() {
        view?.findViewById<TextView>(R.id.txtCount)?.text = getString(R.string.lookup_count, presenter.instrumentList.size)
    }

    override fun showAddControls() = adapter.notifyDataSetChanged()

    override fun showEmpty() {
        view?.findViewById<View>(R.id.txtEmpty)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.instrumentList)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.txtCount)?.text = ""
    }

    override fun setInstrumentTypes(types: List<EWLInstrumentType>, selected: EWLInstrumentType) {
        // The same list with an adapter already set returns early. Rebuilding would reset the
        // spinner and its selection.
        if (types == this.types && view?.findViewById<Spinner>(R.id.spInstrumentTypes)?.adapter != null) return
        // Stored even when there is no view. The adapter check above then lets a later call still
        // fill the spinner, though the list is equal.
        this.types = types
        val spinner = view?.findViewById<Spinner>(R.id.spInstrumentTypes) ?: return
        spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, types.map { it.name })
        // A selected type that is not in the list gives indexOf -1, which coerceAtLeast turns into
        // the first entry.
        spinner.setSelection(types.indexOf(selected).coerceAtLeast(0))
    }

    override fun setExchangeFilterEnabled(isEnabled: Boolean) {
        view?.findViewById<View>(R.id.btnFilter)?.isEnabled = isEnabled
    }

    override fun closeKeyboard() {
        // Without a view there is no window token, so nothing is hidden.
        val view = view ?: return
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun addSymbol(symbol: SymbolInfo) {
        // The target hears first. The rows then rebind so their Add/Remove text reads favorites
        // again.
        listener?.onAddInstrument(symbol)
        adapter.notifyDataSetChanged()
    }

    override fun removeSymbol(symbol: SymbolInfo) {
        listener?.onRemoveInstrument(symbol)
        adapter.notifyDataSetChanged()
    }

    /** The exchanges of the known symbols, with ALL first; the one chosen becomes the filter. */
    override fun showExchangeFilter(exchanges: MutableList<String>) {
        // Rebuilt on every call from all cached symbols. Empty exchange names are dropped and the
        // rest deduplicated and sorted, so ALL is always index 0. For example, exchanges B, "", A
        // and B give ALL, A, B.
        val names = listOf("ALL") + ServerApi.dataCache.symbolMap.values.map { it.exchange }.filter { it.isNotEmpty() }.distinct().sorted()
        AlertDialog.Builder(requireContext())
                .setTitle(R.string.lookup_filter)
                .setItems(names.toTypedArray()) { _, which ->
                    exchanges.clear()
                    // The presenter's list is replaced by the one name picked, ALL included, and
                    // only then is the presenter told the dialog closed. Dismissing the dialog
                    // without a pick calls neither.
                    exchanges.add(names[which])
                    presenter.onCloseExchangeFilter()
                }
                .show()
    }

    override fun showSearching() {
        view?.findViewById<TextView>(R.id.txtCount)?.setText(R.string.lookup_searching)
    }

    /**
     * Both accessors throw when the fragment is not attached.
     */
    override fun getCurrentContext(): Context = requireContext()

    override fun getCurrentActivity(): FragmentActivity = requireActivity()

    /**
     * These BaseMvpView hooks stay empty; the setup they name happens in onViewCreated.
     */
    override fun setTitle(title: Int) {}

    override fun setTitle(title: String) {}

    override fun injectDependencies() {}

    override fun initToolbar() {}

    override fun initViews() {}

    /** The found instruments, each with its chart, depth, order and add/remove buttons. */
    private inner class InstrumentsAdapter : RecyclerView.Adapter<InstrumentsAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.element_lookup, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // `position` indexes presenter.instrumentList directly, so any change to that list
            // must be followed by a notify before the next bind.
            val symbol = presenter.instrumentList[position]
            // isAdded is fixed at bind time, and the click lambda below uses it. addSymbol and
            // removeSymbol rebind, so the next tap goes the other way.
            val isAdded = symbol.symbolId in presenter.favorites
            holder.itemView.findViewById<TextView>(R.id.txtSymbolName)!!.text = symbol.name
            holder.itemView.findViewById<TextView>(R.id.txtDescription)!!.text = symbol.description
            holder.itemView.findViewById<View>(R.id.btnChart)!!.setOnClickListener { presenter.pressChart(symbol) }
            holder.itemView.findViewById<View>(R.id.btnMarketDepth)!!.setOnClickListener { presenter.pressMarketDepth(symbol) }
            holder.itemView.findViewById<View>(R.id.btnOrderEntry)!!.setOnClickListener { presenter.pressOrderEntry(symbol) }
            holder.itemView.findViewById<Button>(R.id.btnAdd)!!.apply {
                setText(if (isAdded) R.string.lookup_remove else R.string.lookup_add)
                setOnClickListener { if (isAdded) presenter.onRemoveSymbol(symbol) else presenter.onAddInstrument(symbol) }
            }
        }

        /**
         * The count comes from the presenter's list on every call, so the two never drift apart.
         */
        override fun getItemCount() = presenter.instrumentList.size

        /**
         * Holds nothing of its own; the row views are looked up on each bind.
         */
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }
}
