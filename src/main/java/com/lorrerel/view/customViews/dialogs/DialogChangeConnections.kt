package com.lorrerel.view.customViews.dialogs

import com.lorrerel.profinanceapi.ServerApi

/** The account to trade with, chosen as a DialogChoiceItem: one row for each account of the session. */
class DialogChangeConnections(init: DialogChangeConnections.() -> Unit) : DialogChoiceItem<Any>() {
    init {
        setItemCount { ServerApi.session.accountCache.accountCount }
        init(this)
    }
}
