package com.lorrerel.core.models.data

import com.lorrerel.core.events.KeyItem

/** One title and value cell pair of an info list, with the view ids they fill. */
class SingleKeyItem : KeyItem() {
    var title = ""
    var value = ""
    var valueColor = 0
    var keyResId = 0
    var valueResId = 0

    fun setResIds(keyResId: Int, valueResId: Int) {
        this.keyResId = keyResId
        this.valueResId = valueResId
    }

    override fun addItemsTo(list: ArrayList<SingleKeyItem>) {
        list.add(this)
    }
}
