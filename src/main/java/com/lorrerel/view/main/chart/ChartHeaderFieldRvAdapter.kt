/*
 * The adapter keeps the given items list itself rather than a copy, and it rebuilds the flat cells
 * from it on every count, so changes in that list show on the next layout. Holders remember the
 * layout's own colours and text sizes, so a reused holder can go back to them. In chart mode both
 * texts are made smaller, and outside it they are restored.
 */
package com.lorrerel.view.main.chart

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.core.events.KeyItem
import com.lorrerel.core.models.data.SingleKeyItem
import com.lorrerel.utradedelta.R

/** The symbol's fields in the chart header's grid: each cell a title and its value. */
class ChartHeaderFieldRvAdapter(val items: List<KeyItem>) : RecyclerView.Adapter<ChartHeaderFieldRvAdapter.Holder>() {
    private val cells = ArrayList<SingleKeyItem>()
    private var chartMode = false

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewWithTag("txtTitle")
        val value: TextView = view.findViewWithTag("txtData")
        val defaultValueColors = value.textColors
        /**
         * textSize reports pixels, which is why the else branch restores it with COMPLEX_UNIT_PX;
         * the plain setter would read the number as sp and rescale it.
         */
        val defaultTitleSize = title.textSize
        val defaultValueSize = value.textSize
    }

    /** Over the chart the cells use the smaller text. */
    fun setChartMode(isChartMode: Boolean) {
        chartMode = isChartMode
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Rebuilt on every count, so the cells match items as RecyclerView sees them;
        // onBindViewHolder reads the cells from the latest count.
        cells.clear()
        items.forEach { it.addItemsTo(cells) }
        return cells.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.element_info, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val cell = cells[position]
        holder.title.text = if (cell.keyResId != 0) holder.itemView.context.getString(cell.keyResId) else cell.title
        holder.value.text = cell.value
        if (cell.valueColor != 0) holder.value.setTextColor(cell.valueColor) else holder.value.setTextColor(holder.defaultValueColors)
        if (chartMode) {
            // The single-argument setter takes sp, so both texts become 12sp whatever their layout
            // size.
            holder.title.textSize = 12f
            holder.value.textSize = 12f
        } else {
            // Restored on each bind, because a holder last bound in chart mode would otherwise
            // keep the small size.
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTitleSize)
            holder.value.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultValueSize)
        }
    }
}
