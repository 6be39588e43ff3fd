package com.lorrerel.core.events

import com.lorrerel.core.models.data.SingleKeyItem

/** A row of an info list, which puts its cells into the list shown. */
abstract class KeyItem {
    abstract fun addItemsTo(list: ArrayList<SingleKeyItem>)
}
