package com.lorrerel.view.customViews.dialogs

/** The account to trade with, chosen as a DialogChoiceItem. */
class DialogChangeConnections(init: DialogChangeConnections.() -> Unit) : DialogChoiceItem<Any>() {
    init {
        init(this)
    }
}
