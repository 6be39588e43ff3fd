package com.lorrerel.core.events

import com.lorrerel.core.models.data.SingleKeyItem

/** A titled value of the account and portfolio summaries; valueStyle and textColor are colours. */
class CommissionItem : KeyItem() {
    var title = ""
    var value = ""
    var valueStyle = 0
    var keyResId = 0
    var valueResId = 0
    var key = ""
    var text = ""
    var viewId = 0
    var textColor = 0

    fun setResIds(keyResId: Int, valueResId: Int) {
        this.keyResId = keyResId
        this.valueResId = valueResId
    }

    override fun addItemsTo(list: ArrayList<SingleKeyItem>) {
        list.add(SingleKeyItem().also { it.title = title; it.value = value; it.valueColor = valueStyle; it.setResIds(keyResId, valueResId) })
    }
}
