/*
 * Supplies the rows of a spinner that lists every AggregationType, with the type saved in the
 * chart settings shown as the active entry. Both backing lists start empty, so
 * initAggregationTypes must run before the adapter is attached or queried. It builds the ordered
 * enum list and a parallel list of localized labels, so one position maps to the same type in
 * both. getView reuses or inflates a row and styles it by its position.
 */
package com.lorrerel.view.customViews.spinner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.lorrerel.core.app.localization.LocalizedStrings
import com.lorrerel.core.managers.settings.SettingsManager
import com.lorrerel.utils.side.AggregationType
import com.lorrerel.utils.extensions.addToTop
import com.lorrerel.utils.extensions.ThemeAttributes
import com.lorrerel.utils.extensions.removeUnderline
import com.lorrerel.utils.extensions.setUnderline
import com.lorrerel.utradedelta.R

class ChartAggregationAdapter(val context: Context): BaseAdapter() {

    private var aggregations: MutableList<AggregationType> = mutableListOf()
    private var aggregationTypes: List<String> = listOf()

    companion object

    /**
     * Reads from the ordered enum list; this throws for an out-of-range position or before
     * initAggregationTypes, and never yields null.
     */
    fun getCurrentAggregation(position: Int): AggregationType? {
        return aggregations[position]
    }

    fun initAggregationTypes() {
        val current = SettingsManager.getChartSettings().getAggregationType()

        aggregations = AggregationType.values().toMutableList()
        // Enum values are unique, so this drops the saved type's single entry and addToTop does
        // not create a duplicate.
        aggregations.remove(current)
        addToTop(aggregations, current)

        // Labels are mapped in the same order as aggregations, so index i in both lists refers to
        // the same type.
        aggregationTypes = aggregations.map { LocalizedStrings.getString(it.stringResId) }
    }

    fun setTextUnderLine(view: TextView) {
        val context = view.context
        view.setTextColor(ThemeAttributes.getColor(context, R.attr.color_chart_aggregationTextActive))
        setUnderline(view)
    }

    fun setTextUnderLineGone(view: TextView) {
        val context = view.context
        view.setTextColor(ThemeAttributes.getColor(context, R.attr.color_chart_aggregationText))
        removeUnderline(view)
    }

    /**
     * The count comes from the label list, so it is zero until initAggregationTypes has run.
     */
    override fun getCount() = aggregationTypes.size

    override fun getItem(position: Int): Any = aggregationTypes[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView
                ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                        .inflate(R.layout.element_aggregation, parent, false)

        val txtText = view.findViewById<View>(R.id.txtText) as TextView
        txtText.text = aggregationTypes[position]

        // Position 0 is styled as active; the else branch is needed because a recycled convertView
        // may still carry the active styling.
        if (position == 0)
            setTextUnderLine(txtText)
        else
            setTextUnderLineGone(txtText)

        return view
    }
}
