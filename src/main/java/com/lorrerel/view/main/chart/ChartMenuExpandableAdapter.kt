/*
 * Subclasses supply the group titles, item names and the click handler, and push data with
 * setGroups. Groups are rebuilt from the map on every access, in the map's own order, and every
 * position is an index into that list. Group and child ids are just their positions, and stable
 * ids are off.
 */
package com.lorrerel.view.main.chart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.lorrerel.utradedelta.R

/**
 * An expandable list of the chart menus: groups of items, the first group (the chart's own items)
 * with edit and remove buttons. onClick gets the item, its index in the chart's group (null
 * elsewhere) and the action: 0 the row, 1 edit, 2 remove.
 */
abstract class ChartMenuExpandableAdapter<G, T>(private val groupImageId: Int, private val ownGroup: G) : BaseExpandableListAdapter() {
    /** The presenter's map, read as it is now: its presenter puts new lists in it and only notifies. */
    private var map: Map<G, List<T>> = emptyMap()
    /**
     * Recomputed on each read, so the group order is whatever order the map iterates in.
     */
    private val groups: List<Pair<G, List<T>>>
        get() = map.entries.map { it.key to it.value }

    protected fun setGroups(map: Map<G, List<T>>) {
        this.map = map
        notifyDataSetChanged()
    }

    abstract fun title(group: G): String
    abstract fun name(item: T): String
    abstract fun onClick(item: T, position: Int?, action: Int)

    override fun getGroupCount() = groups.size
    override fun getChildrenCount(groupPosition: Int) = groups[groupPosition].second.size
    override fun getGroup(groupPosition: Int): Any? = groups[groupPosition].first
    override fun getChild(groupPosition: Int, childPosition: Int): Any? = groups[groupPosition].second[childPosition]
    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()
    /**
     * The ids are positions, so they change when the lists change, which is why hasStableIds is
     * false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()
    override fun hasStableIds() = false
    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_chart_menu_group, parent, false)
        view.findViewById<TextView>(R.id.txtText)!!.text = title(groups[groupPosition].first)
        // The group layout's first child must be the arrow image; every group row gives it the
        // same id, groupImageId.
        val image = (view as ViewGroup).getChildAt(0) as ImageView
        image.id = groupImageId
        // A down arrow for an expanded group, a right arrow for a collapsed one.
        image.setImageResource(if (isExpanded) R.drawable.ic_arrow_down else R.drawable.ic_arrow_right)
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_chart_menu_child, parent, false)
        val item = groups[groupPosition].second[childPosition]
        // The own group is matched by equality with ownGroup.
        val own = groups[groupPosition].first == ownGroup
        // For the own group's third item, edit calls onClick(item, 2, 1); for any item in another
        // group, a row tap calls onClick(item, null, 0).
        val position = if (own) childPosition else null
        view.findViewById<TextView>(R.id.txtText)!!.text = name(item)
        view.setOnClickListener { onClick(item, position, 0) }
        view.findViewById<View>(R.id.btnModify)!!.apply {
            // Set on every bind, since a recycled convertView may come from the other kind of
            // group.
            visibility = if (own) View.VISIBLE else View.GONE
            setOnClickListener { onClick(item, position, 1) }
        }
        view.findViewById<View>(R.id.btnClose)!!.apply {
            visibility = if (own) View.VISIBLE else View.GONE
            setOnClickListener { onClick(item, position, 2) }
        }
        return view
    }
}
