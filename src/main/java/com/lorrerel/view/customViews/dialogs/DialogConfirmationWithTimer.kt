package com.lorrerel.view.customViews.dialogs

import android.app.Dialog

/** A question to confirm, with OK and Cancel. */
class DialogConfirmationWithTimer(init: DialogConfirmationWithTimer.() -> Unit) : BaseDialog<Unit>() {
    override fun result(dialog: Dialog) = Unit

    init {
        init(this)
    }
}
