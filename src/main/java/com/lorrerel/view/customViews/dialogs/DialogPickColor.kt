package com.lorrerel.view.customViews.dialogs

import android.app.Dialog

/** A choice of colour, with OK and Cancel. */
class DialogPickColor(init: DialogPickColor.() -> Unit) : BaseDialog<Unit>() {
    override fun result(dialog: Dialog) = Unit

    init {
        init(this)
    }
}
