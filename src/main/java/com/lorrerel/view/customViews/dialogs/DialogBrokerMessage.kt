package com.lorrerel.view.customViews.dialogs

import android.app.Dialog

/** A message from the broker, with OK and Cancel. */
class DialogBrokerMessage(init: DialogBrokerMessage.() -> Unit) : BaseDialog<Unit>() {
    override fun result(dialog: Dialog) = Unit

    init {
        init(this)
    }
}
