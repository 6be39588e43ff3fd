package com.lorrerel.view.customViews.swipeLayout

/**
 * Keeps the open state of the swipe rows of a list by item id, so that a recycled row shows the state of the
 * item it is bound to; with openOnlyOne, opening a row closes the others.
 */
class ViewBinderHelper {
    var openOnlyOne = false
    private val layouts = HashMap<String, SwipeRevealLayout>()
    private val openIds = HashSet<String>()

    fun bind(layout: SwipeRevealLayout, id: String) {
        layouts.values.remove(layout)
        layouts[id] = layout
        layout.onSwiped = { opened ->
            if (opened) {
                if (openOnlyOne) openIds.filter { it != id }.forEach { closeLayout(it) }
                openIds.add(id)
            } else openIds.remove(id)
        }
        if (id in openIds) layout.open(false) else layout.close(false)
    }

    fun openLayout(id: String) {
        if (openOnlyOne) openIds.filter { it != id }.forEach { closeLayout(it) }
        openIds.add(id)
        layouts[id]?.open(true)
    }

    fun closeLayout(id: String) {
        openIds.remove(id)
        layouts[id]?.close(true)
    }

    /** Opens the item's row, or closes it when it is open. */
    fun markItem(id: String) = if (id in openIds) closeLayout(id) else openLayout(id)
}
