/*
 * Flattens KeyItems into single cells: setItems lets each item append its own cells to one list,
 * so one item can give several cells, then redraws all of them. Each cell shows a title, from a
 * string resource when one is set, and a value in the cell's colour or else the layout's own
 * colours.
 */
package com.lorrerel.view.main.assets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.core.events.KeyItem
import com.lorrerel.core.models.data.SingleKeyItem
import com.lorrerel.utradedelta.R

/** The fields of a position, order or asset in a grid: each cell a title and its value; a tap on any cell calls onClick. */
class AssetGridFieldRvAdapter(private val onClick: () -> Unit) : RecyclerView.Adapter<AssetGridFieldRvAdapter.Holder>() {
    private val cells = ArrayList<SingleKeyItem>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewWithTag("txtTitle")
        val value: TextView = view.findViewWithTag("txtData")
        // The layout's own value colours, taken when the holder is made and restored for cells
        // that carry no colour.
        val valueColors = value.textColors
    }

    fun setItems(items: List<KeyItem>) {
        cells.clear()
        items.forEach { it.addItemsTo(cells) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = cells.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.element_info, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val cell = cells[position]
        // keyResId 0 means no resource, so the plain title text is shown.
        holder.title.text = if (cell.keyResId != 0) holder.itemView.context.getString(cell.keyResId) else cell.title
        holder.value.text = cell.value
        // Restoring the default matters because holders are reused: a cell coloured red, recycled
        // for a cell with valueColor 0, would otherwise stay red.
        if (cell.valueColor != 0) holder.value.setTextColor(cell.valueColor) else holder.value.setTextColor(holder.valueColors)
        holder.itemView.setOnClickListener { onClick() }
    }
}
