/*
 * Backs an ExpandableListView with a list of group header strings and, for each header, a list of
 * SingleKeyItem rows found in a map keyed by that same string. addData swaps in both references
 * wholesale and clearData resets them to empty; neither notifies data-set observers, so the list
 * shows the change only after the caller refreshes it. Group rows show the header text, and child
 * rows show an item's title and value and then take that item's ids. getChildrenCount returns 0
 * for a header missing from the map, while getChild and getChildId use !! and fail on such a
 * header.
 */
package com.lorrerel.view.main.symbolInfo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.lorrerel.core.models.data.SingleKeyItem
import com.lorrerel.utradedelta.R

class InfoExpandableRvAdapter : BaseExpandableListAdapter() {

    /**
     * The array order is the group order; a header repeated in the array points at the same child
     * list each time.
     */
    private var mParentItem: Array<String> = arrayOf()
    private var mChildItem: MutableMap<String, ArrayList<SingleKeyItem>> = mutableMapOf()

    fun clearData() {
        mParentItem = arrayOf()
        mChildItem = mutableMapOf()
    }

    /**
     * The caller's array and map are stored as they are, not copied, so later changes the caller
     * makes to them show through here.
     */
    fun addData(parentItem: Array<String>, childItem: MutableMap<String, ArrayList<SingleKeyItem>>) {
        mParentItem = parentItem
        mChildItem = childItem
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        val group = mParentItem[groupPosition]
        return mChildItem[group]!![childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        val group = mParentItem[groupPosition]
        // The id is the item's hashCode, so two equal items in the list get the same id;
        // hasStableIds returning false tells the list not to rely on it.
        return mChildItem[group]!![childPosition].hashCode().toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View? {
        var view = convertView
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (view == null) {
            // A recycled convertView is reused as is; a new row is inflated with attachToRoot
            // false because the list attaches it itself.
            view = inflater.inflate(R.layout.element_info, parent, false)
        }
        // Views are found by tag because the ids are overwritten below with the item's keyResId and
        // valueResId. A recycled view would no longer match an id lookup.
        val titleTextView = view?.findViewWithTag<TextView?>("txtTitle")
        val valueTextView = view?.findViewWithTag<TextView?>("txtData")
        titleTextView?.text = (getChild(groupPosition, childPosition) as SingleKeyItem).title
        valueTextView?.text = (getChild(groupPosition, childPosition) as SingleKeyItem).value
        // The ids change to whatever the shown item carries, so the same recycled row can hold
        // different ids over time.
        titleTextView?.id = (getChild(groupPosition, childPosition) as SingleKeyItem).keyResId
        valueTextView?.id = (getChild(groupPosition, childPosition) as SingleKeyItem).valueResId
        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        val group = mParentItem[groupPosition]
        // For example, a header "Quotes" with no map entry gives 0 children instead of failing.
        return mChildItem[group]?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): Any {
        return mParentItem[groupPosition]
    }

    override fun getGroupCount(): Int {
        return mParentItem.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        // Groups with the same label get the same id.
        return mParentItem[groupPosition].hashCode().toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View? {
        var view = convertView
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (view == null) {
            view = inflater.inflate(R.layout.element_list_header, parent, false)
        }
        // The label id comes from com.lorrerel.R, not the app's own R.
        val marketLabel = view?.findViewById<TextView?>(com.lorrerel.R.id.groupLabelText)
        marketLabel?.text = getGroup(groupPosition) as String
        return view
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
