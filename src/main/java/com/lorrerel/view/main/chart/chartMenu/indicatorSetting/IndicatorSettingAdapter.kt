/*
 * Binds a list of mixed-type property rows to one row layout: a name, an edit field and a remove
 * button. NumberMinMax rows edit an integer kept within its bounds. IndicatorPen rows show their
 * colour as the field's background and step to the next PALETTE colour on a tap. Rows of any other
 * type go to bindOther for subclasses. Edits are written straight into the row objects;
 * setEditable gates number fields at bind time and colour taps at tap time.
 */
package com.lorrerel.view.main.chart.chartMenu.indicatorSetting

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.chart.proChart.indicators.IndicatorPen
import com.lorrerel.view.main.chart.proChart.indicators.NumberMinMax

/**
 * The rows of an indicator's or drawing's properties: a number kept within its range, or a line
 * whose colour steps through the palette on a tap.
 */
open class IndicatorSettingAdapter : RecyclerView.Adapter<IndicatorSettingAdapter.Holder>() {
    protected var rows: List<Any> = emptyList()
    private var editable = true

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.txtText)!!
        val value: EditText = view.findViewById(R.id.edValue)!!
        val remove: View = view.findViewById(R.id.btnClose)!!
        var watcher: TextWatcher? = null
        /**
         * This is the field's own background from the layout. It is kept so the next binding can
         * undo a pen row's colour swatch on a reused holder.
         */
        val defaultBackground = value.background
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    fun setItems(items: List<Any>) {
        this.rows = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_chart_setting, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A recycled holder still carries the previous row's watcher, click listener, background
        // and visibility. Resetting them first keeps an old row's callbacks from writing into the
        // new row's item.
        holder.watcher?.let { holder.value.removeTextChangedListener(it) }
        holder.watcher = null
        holder.remove.visibility = View.GONE
        holder.value.isEnabled = editable
        holder.value.background = holder.defaultBackground
        holder.itemView.setOnClickListener(null)
        when (val item = rows[position]) {
            is NumberMinMax -> {
                holder.name.text = item.name
                holder.value.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
                holder.value.setText(item.value.toString())
                // The value is clamped to [min, max]: with min 1 and max 50, typing 80 stores 50,
                // while the field's text stays 80. An empty field or a lone minus sign doesn't
                // parse and is ignored.
                watch(holder) { text -> text.toIntOrNull()?.let { item.value = Math.max(item.min, Math.min(item.max, it)) } }
            }
            is IndicatorPen -> {
                holder.name.text = item.name
                holder.value.setText("")
                holder.value.isEnabled = false
                holder.value.background = ColorDrawable(item.color)
                holder.itemView.setOnClickListener {
                    if (editable) {
                        // indexOf gives -1 for a colour missing from PALETTE, so such a pen moves
                        // to the first entry. The last entry wraps around: at index 5 of 6, (5 +
                        // 1) % 6 = 0.
                        item.color = PALETTE[(PALETTE.indexOf(item.color) + 1) % PALETTE.size]
                        notifyItemChanged(holder.adapterPosition)
                    }
                }
            }
            else -> bindOther(holder, item)
        }
    }

    /**
     * Receives every row that is neither NumberMinMax nor IndicatorPen, after the holder's reset.
     * The base class leaves such rows blank.
     */
    protected open fun bindOther(holder: Holder, item: Any) {
    }

    /**
     * The watcher is stored on the holder so the next binding can remove it. The setText calls
     * made before this run while no watcher is attached, so showing the initial value doesn't feed
     * back into the item.
     */
    protected fun watch(holder: Holder, onText: (String) -> Unit) {
        holder.watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = onText(s?.toString() ?: "")
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        holder.value.addTextChangedListener(holder.watcher)
    }

    companion object {
        val PALETTE = listOf(Color.rgb(0x2F, 0x80, 0xED), Color.rgb(0xF2, 0x99, 0x4A), Color.rgb(0x27, 0xAE, 0x60),
                Color.rgb(0xEB, 0x57, 0x57), Color.rgb(0x9B, 0x51, 0xE0), Color.WHITE)
    }
}
