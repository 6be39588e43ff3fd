package com.lorrerel.view.customViews.dialogs

import android.app.Dialog

/** A choice of time, with OK and Cancel. */
class DialogTime(init: DialogTime.() -> Unit) : BaseDialog<Unit>() {
    override fun result(dialog: Dialog) = Unit

    init {
        init(this)
    }
}
