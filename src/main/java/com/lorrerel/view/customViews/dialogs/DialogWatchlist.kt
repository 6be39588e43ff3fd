/*
 * Lists watchlist names, with rename and delete buttons on each row and an add button above. Each
 * tap goes to the callback set in the builder, with the row's position. These callbacks do not
 * close the dialog; OK always closes it, since its result is Unit.
 */
package com.lorrerel.view.customViews.dialogs

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.lorrerel.utradedelta.R

/** The watchlists by name: pick one, add, rename or delete. */
class DialogWatchlist(init: DialogWatchlist.() -> Unit) : BaseDialog<Unit>() {
    /**
     * Taken once, when setItems runs; the rows shown do not follow later changes to the source
     * list.
     */
    private var items: List<String> = emptyList()
    /**
     * -1 marks no row.
     */
    private var selectedIndex = -1
    private var onAdd: () -> Unit = {}
    private var onItem: (Int) -> Unit = {}
    private var onRename: (Int) -> Unit = {}
    private var onDelete: (Int) -> Unit = {}
    override val layoutId = R.layout.dialog_watchlist

    fun setItems(init: (IDialog) -> List<String>) = apply { items = init(this) }

    fun setSelectedIndex(init: (IDialog) -> Int) = apply { selectedIndex = init(this) }

    fun onAddClick(init: () -> Unit) = apply { onAdd = init }

    fun onItemClick(init: (Int) -> Unit) = apply { onItem = init }

    fun onItemRename(init: (Int) -> Unit) = apply { onRename = init }

    fun onItemDelete(init: (Int) -> Unit) = apply { onDelete = init }

    override fun bind(dialog: Dialog) {
        dialog.findViewById<View>(R.id.btnAdd)!!.setOnClickListener { onAdd() }
        dialog.findViewById<ListView>(R.id.lstItems)!!.adapter = object : ArrayAdapter<String>(dialog.context, R.layout.item_dialog_watchlist, items) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // Recycled rows are reused, and every listener is set again so that it reports the
                // row's current position.
                val row = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_dialog_watchlist, parent, false)
                row.findViewById<TextView>(R.id.txtName)!!.apply {
                    text = items[position]
                    // The row at selectedIndex is marked through the view's selected state.
                    isSelected = position == selectedIndex
                    setOnClickListener { onItem(position) }
                }
                row.findViewById<View>(R.id.btnRename)!!.setOnClickListener { onRename(position) }
                row.findViewById<View>(R.id.btnDelete)!!.setOnClickListener { onDelete(position) }
                return row
            }
        }
    }

    override fun result(dialog: Dialog) = Unit

    init {
        init(this)
    }
}
