/*
 * Extends the property rows with Fibonacci level rows and a trailing row for adding a level.
 * levelRows appends that row on the fly, only while at least one FibonacciLevelOptions row is
 * present. The item count, ids and binding all read that same derived list. Edits change the level
 * objects in place, and adding or removing a level is left to the caller's callbacks.
 */
package com.lorrerel.view.main.chart.chartMenu.drawingSetting

import android.text.InputType
import android.view.View
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.chart.chartMenu.indicatorSetting.IndicatorSettingAdapter
import com.lorrerel.view.main.chart.proChart.renderers.drawings.drawingCache.fibonacci.FibonacciLevelOptions

/** A drawing's properties; a Fibonacci tool's levels are edited in place, removed by their button, and added by the last row. */
class DrawingSettingAdapter(private val pressDeleteLevel: (FibonacciLevelOptions) -> Unit, private val pressAddLevel: () -> Unit,
                            private val updateVisibleItem: () -> Unit) : IndicatorSettingAdapter() {
    private object AddLevel

    /**
     * Ids come from each row object's identity, so a row keeps its id while the rows around it
     * change. AddLevel, a single object, always gets the same id.
     */
    override fun getItemId(position: Int): Long = System.identityHashCode(levelRows()[position]).toLong()

    private fun levelRows(): List<Any> = if (rows.any { it is FibonacciLevelOptions }) rows + AddLevel else rows

    override fun getItemCount() = levelRows().size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = levelRows()[position]
        // AddLevel is always last, so every other position still matches rows, which the base
        // binding indexes. The value field is shown again first because an AddLevel binding may
        // have hidden it in this recycled holder.
        if (row === AddLevel) bindOther(holder, row) else {
            holder.value.visibility = View.VISIBLE
            super.onBindViewHolder(holder, position)
        }
    }

    override fun bindOther(holder: Holder, item: Any) {
        if (item === AddLevel) {
            holder.name.setText(R.string.chart_add_level)
            holder.value.visibility = View.GONE
            holder.remove.visibility = View.GONE
            holder.remove.setOnClickListener(null)
            holder.itemView.setOnClickListener { pressAddLevel() }
            return
        }
        val level = item as? FibonacciLevelOptions ?: return
        holder.value.visibility = View.VISIBLE
        holder.name.setText(R.string.chart_level)
        holder.value.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        holder.value.setText(level.level.toString())
        // Text that isn't a number is ignored and the level stays as it was. Each accepted value
        // is written into the level and the owner is asked to refresh.
        watch(holder) { text -> text.toDoubleOrNull()?.let { level.level = it; updateVisibleItem() } }
        holder.remove.visibility = View.VISIBLE
        holder.remove.setOnClickListener { pressDeleteLevel(level) }
    }
}
