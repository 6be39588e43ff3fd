/*
 * Supplies ItemHelper's state and its two view-level operations, and hands every other call to the
 * interface's default bodies in ItemHelper.DefaultImpls, passing itself so they work on the maps
 * and flag held here. Opening and closing act on the row's SwipeRevealLayout.
 */
package com.lorrerel.utils.list

import android.view.View
import com.lorrerel.utils.side.RecyclerViewItemState
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout

/** Swipe flavour of ItemHelper: a row opens by sliding its SwipeRevealLayout open; one row open at a time. */
class SwipeItemHelper : ItemHelper {
    private var openOnlyOne = true
    /**
     * Both maps are keyed by item id; LinkedHashMap keeps the order in which ids were first added.
     */
    private val mapLayouts = LinkedHashMap<Int, View>()
    private val mapStates = LinkedHashMap<Int, RecyclerViewItemState>()

    override fun isSelectItem() = ItemHelper.DefaultImpls.isSelectItem(this)
    override fun getOpenOnlyOne() = openOnlyOne
    override fun setOpenOnlyOne(p0: Boolean) { openOnlyOne = p0 }
    override fun getMapStates(): MutableMap<Int, RecyclerViewItemState> = mapStates
    override fun getMapLayouts(): MutableMap<Int, View> = mapLayouts
    override fun closeOthers(id: Int, view: View) = ItemHelper.DefaultImpls.closeOthers(this, id, view)
    /**
     * Containers that aren't a SwipeRevealLayout are left as they are.
     */
    override fun openLayout(mainContainer: View) { (mainContainer as? SwipeRevealLayout)?.open(true) }
    override fun closeLayout(mainContainer: View) { (mainContainer as? SwipeRevealLayout)?.close(true) }
    override fun isOpen(id: Int) = ItemHelper.DefaultImpls.isOpen(this, id)
    override fun bind(view: View, id: Int) = ItemHelper.DefaultImpls.bind(this, view, id)
    override fun unbind(id: Int) = ItemHelper.DefaultImpls.unbind(this, id)
    override fun pressItem(id: Int) = ItemHelper.DefaultImpls.pressItem(this, id)
    override fun closeItem(id: Int) = ItemHelper.DefaultImpls.closeItem(this, id)
    override fun openItem(id: Int) = ItemHelper.DefaultImpls.openItem(this, id)
    override fun clear() = ItemHelper.DefaultImpls.clear(this)
}
