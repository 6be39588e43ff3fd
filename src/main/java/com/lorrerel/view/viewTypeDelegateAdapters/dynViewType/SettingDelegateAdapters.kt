/*
 * The base adapter inflates the given layout, lets a subclass attach listeners once in create, and
 * on each bind stores the row in the holder, sets the title and calls the subclass's bind.
 * Listeners never capture a row; they read holder.row() when they fire, so a recycled holder edits
 * whichever row it shows now. Color rows and list rows open a choice dialog through DialogManager
 * and repaint the holder after OK, while checkbox-list rows rebuild their boxes on every bind.
 */
package com.lorrerel.view.viewTypeDelegateAdapters.dynViewType

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.core.models.dynObject.DynamicObject
import com.lorrerel.core.services.DialogManager
import com.lorrerel.utils.list.ViewTypeDelegateAdapter
import com.lorrerel.utradedelta.R

// The rows of the settings list, one delegate for each kind of DynamicObject row. A row shows its title and
// value; a change is written to the row at once.

/** A holder that knows the row it shows. */
class SettingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Set on every bind, and read by listeners through row() instead of capturing the item.
     */
    var item: DynamicObject? = null
    val txtTitle: TextView = view.findViewById(R.id.txtTitle)!!
}

abstract class SettingDelegateAdapter<T : DynamicObject>(private val layout: Int) : ViewTypeDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            SettingViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)).also { create(it) }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        holder as SettingViewHolder
        // Stored before the subclass bind, so listeners set in create act on the row now shown.
        holder.item = item as T
        holder.txtTitle.text = item.title
        bind(holder, item)
    }

    protected open fun create(holder: SettingViewHolder) {}

    protected abstract fun bind(holder: SettingViewHolder, item: T)

    /**
     * An unchecked cast that relies on the holder having been bound by an adapter of the same row
     * type.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun SettingViewHolder.row() = item as T
}

class SettingHeaderDelegateAdapter : SettingDelegateAdapter<DynamicObject.Header>(R.layout.element_setting_header) {
    override fun bind(holder: SettingViewHolder, item: DynamicObject.Header) {}
}

class SettingCheckDelegateAdapter : SettingDelegateAdapter<DynamicObject.Check>(R.layout.element_setting_check) {
    override fun create(holder: SettingViewHolder) {
        // Runs after the click has toggled the box, so isChecked is already the new value.
        holder.itemView.findViewById<CheckBox>(R.id.chkValue)!!.setOnClickListener { holder.row().setting = (it as CheckBox).isChecked }
    }

    override fun bind(holder: SettingViewHolder, item: DynamicObject.Check) {
        // Setting isChecked in code fires no click listener, so binding writes nothing back to the
        // row.
        holder.itemView.findViewById<CheckBox>(R.id.chkValue)!!.isChecked = item.setting
    }
}

class SettingColorPickDelegateAdapter : SettingDelegateAdapter<DynamicObject.ColorPick>(R.layout.element_setting_color_pick) {
    override fun create(holder: SettingViewHolder) {
        holder.itemView.setOnClickListener {
            val row = holder.row()
            DialogManager.INSTANCE.createChoiceItem<Int> {
                it.setTitle { _ -> row.title }
                it.setItemCount { _ -> row.colors.size }
                it.setItemProvider { index -> row.colors[index] }
                // Each choice is titled by its RGB in hex with the alpha byte masked off, so an
                // opaque color with RGB 336699 shows as #336699.
                it.setTitleProvider { color -> String.format("#%06X", color and 0xFFFFFF) }
                it.okListener { color ->
                    row.setting = color
                    // Repaints this holder's swatch directly through bind.
                    bind(holder, row)
                }
            }
        }
    }

    override fun bind(holder: SettingViewHolder, item: DynamicObject.ColorPick) {
        holder.itemView.findViewById<View>(R.id.viewColor)!!.setBackgroundColor(item.setting)
    }
}

class SettingInputNumberDelegateAdapter : SettingDelegateAdapter<DynamicObject.InputNumber>(R.layout.element_setting_input_number) {
    override fun create(holder: SettingViewHolder) {
        holder.itemView.findViewById<EditText>(R.id.edValue)!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable) {
                // Text that does not parse, such as "" or "-", leaves the setting unchanged, and
                // an equal value is not written again, so the setText in bind writes nothing back.
                val value = text.toString().toDoubleOrNull()
                if (value != null && value != holder.row().setting) holder.row().setting = value
            }

            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    override fun bind(holder: SettingViewHolder, item: DynamicObject.InputNumber) {
        // Uses Double.toString, so 2.0 appears as "2.0" and the watcher reads it back as the same
        // value.
        holder.itemView.findViewById<EditText>(R.id.edValue)!!.setText(item.setting.toString())
    }
}

class SettingListDelegateAdapter(layout: Int) : SettingDelegateAdapter<DynamicObject.ListOption>(layout) {
    override fun create(holder: SettingViewHolder) {
        holder.itemView.setOnClickListener {
            val row = holder.row()
            DialogManager.INSTANCE.createChoiceItem<String> {
                it.setTitle { _ -> row.title }
                it.setItemCount { _ -> row.options.size }
                it.setItemProvider { index -> row.options[index] }
                it.okListener { option ->
                    row.setting = row.options.indexOf(option)
                    bind(holder, row)
                }
            }
        }
    }

    override fun bind(holder: SettingViewHolder, item: DynamicObject.ListOption) {
        // An index outside options gives null, which leaves the label empty instead of throwing.
        holder.itemView.findViewById<TextView>(R.id.txtValue)!!.text = item.options.getOrNull(item.setting)
    }
}

class SettingListCheckDelegateAdapter(layout: Int) : SettingDelegateAdapter<DynamicObject.ListCheck>(layout) {
    override fun bind(holder: SettingViewHolder, item: DynamicObject.ListCheck) {
        val options = holder.itemView.findViewById<LinearLayout>(R.id.layoutOptions)!!
        // The boxes are rebuilt on each bind, so a recycled holder never keeps another row's
        // boxes.
        options.removeAllViews()
        val checked = item.setting
        item.options.forEachIndexed { index, option ->
            options.addView(CheckBox(options.context).apply {
                text = option
                isChecked = index in checked
                // Reads item.setting afresh at click time and adds or removes this box's index
                // after the toggle. With 0 and 2 set, ticking box 1 adds 1.
                setOnClickListener { item.setting = if (isChecked) item.setting + index else item.setting - index }
            })
        }
    }
}
