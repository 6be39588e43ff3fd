/*
 * Binds a position-group row. The full and partial binds run the same code, which fills the
 * symbol, the count with the net quantity, and the summed P/L. A tap hands the holder's group to
 * onItemClick when one is set.
 */
package com.lorrerel.view.viewTypeDelegateAdapters.position

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.core.models.data.PositionGroup
import com.lorrerel.core.models.processors.PreparePositionFields
import com.lorrerel.utils.extensions.formatDefault
import com.lorrerel.utils.list.ViewTypeDelegateAdapter
import com.lorrerel.utradedelta.R

/** A group row: the symbol, the count of its positions with their net quantity, and their summed P/L; a tap expands or folds it. */
class GroupPositionDelegateAdapter(private val preparePositionFields: PreparePositionFields,
                                   var onItemClick: ((PositionGroup) -> Unit)? = null) : ViewTypeDelegateAdapter {

    inner class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var group: PositionGroup
        val symbol: TextView = view.findViewById(R.id.txtField0)!!
        val quantity: TextView = view.findViewById(R.id.txtField1)!!
        val pl: TextView = view.findViewById(R.id.txtField2)!!

        init {
            // onItemClick is a var read at click time, so setting it after rows exist still takes
            // effect; while it is null, taps do nothing.
            view.setOnClickListener { onItemClick?.invoke(group) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            GroupViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.element_group_position, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) = onBindViewHolder(holder, item, emptyList())

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any, payloads: List<Any>) {
        holder as GroupViewHolder
        val group = item as PositionGroup
        holder.group = group
        holder.symbol.text = group.symbolInfo.name
        // Longs add and shorts subtract: a long of 5 and a short of 3 show "(2) 2".
        val netQuantity = group.positions.sumByDouble { if (it.isLong) it.quantity.toDouble() else -it.quantity.toDouble() }
        holder.quantity.text = "(" + group.positions.size + ") " + formatDefault(netQuantity, 0)
        val pl = group.positions.sumByDouble { preparePositionFields.getNetPL(it) }
        // A NaN P/L in any position makes the sum NaN, which shows "-". NaN also fails pl < 0, so
        // it takes the positive color.
        holder.pl.text = if (pl.isNaN()) "-" else formatDefault(pl, 2)
        holder.pl.setTextColor(holder.itemView.context.getColor(if (pl < 0) R.color.value_negative else R.color.value_positive))
    }
}
