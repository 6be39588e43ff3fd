/*
 * Binds a list of portfolio instruments to rows inflated from element_performance, each row
 * holding three text fields. On bind, PreparePerformanceFields turns the row's instrument into
 * name, value and description key items, and the adapter shows the first entry each one yields. A
 * tap hands the instrument at the holder's current position to the onItemClick callback.
 */
package com.lorrerel.view.main.performance

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.core.events.KeyItem
import com.lorrerel.core.models.data.SingleKeyItem
import com.lorrerel.core.models.processors.portfolio.PreparePerformanceFields
import com.lorrerel.profinanceapi.models.records.PortfolioInstrument
import com.lorrerel.utradedelta.R

/** The performance rows: an asset's name and description, and its value in the portfolio; a tap hands the row on. */
class PerformanceRvAdapter(private val items: List<PortfolioInstrument>,
                           private val fragmentManager: FragmentManager,
                           private val preparePerformanceFields: PreparePerformanceFields,
                           private val onItemClick: (PortfolioInstrument) -> Unit) : RecyclerView.Adapter<PerformanceRvAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The non-null assertion makes holder creation throw at once if the layout lacks any of
         * the three ids.
         */
        val name: TextView = view.findViewById(R.id.txtField0)!!
        val value: TextView = view.findViewById(R.id.txtField1)!!
        val description: TextView = view.findViewById(R.id.txtField2)!!

        init {
            // adapterPosition is negative (NO_POSITION) while a row is being removed or is not yet
            // laid out, so such taps are dropped instead of indexing items with -1.
            view.setOnClickListener { adapterPosition.takeIf { it >= 0 }?.let { onItemClick(items[it]) } }
        }
    }

    /**
     * Collects the key item's entries into a fresh list and shows the first one's value; an item
     * that adds no entries, or whose first value is null, shows an empty string.
     */
    private fun KeyItem.text() = ArrayList<SingleKeyItem>().also { addItemsTo(it) }.firstOrNull()?.value ?: ""

    override fun getItemCount() = items.size

    /**
     * Ids come from the instrument's hashCode, so equal instruments share an id; RecyclerView uses
     * them only when stable ids are switched on.
     */
    override fun getItemId(position: Int) = items[position].hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.element_performance, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = preparePerformanceFields.getColumnValue(items[position])
        holder.name.text = item.name.text()
        holder.value.text = item.value.text()
        holder.description.text = item.description.text()
    }
}
