package com.lorrerel.view.customViews.dialogs

import android.app.Dialog

/** A choice of icon, with OK and Cancel. */
class DialogIconSelect(init: DialogIconSelect.() -> Unit) : BaseDialog<Unit>() {
    override fun result(dialog: Dialog) = Unit

    init {
        init(this)
    }
}
