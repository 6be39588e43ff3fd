package com.lorrerel.view.customViews.swipeLayout

/**
 * Keeps the open or closed state of a list's swipe rows by item key across view recycling: a bound row shows its
 * item's state, and with openOnlyOne opening one row closes the others.
 */
class ViewBinderHelper {
    private var openOnlyOne = false
    private val layouts = HashMap<String, SwipeRevealLayout>()
    private val openKeys = HashSet<String>()

    fun setOpenOnlyOne(openOnlyOne: Boolean) {
        this.openOnlyOne = openOnlyOne
    }

    fun bind(layout: SwipeRevealLayout, key: String) {
        layouts.values.remove(layout)
        layouts[key] = layout
        if (key in openKeys) layout.open(false) else layout.close(false)
    }

    fun openLayout(key: String) {
        if (openOnlyOne) openKeys.filter { it != key }.forEach { closeLayout(it) }
        openKeys.add(key)
        layouts[key]?.open(true)
    }

    fun closeLayout(key: String) {
        openKeys.remove(key)
        layouts[key]?.close(true)
    }
}
