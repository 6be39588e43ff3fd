package com.lorrerel.view.customViews.dialogs

import android.app.Dialog

/** A choice from a list, with OK and Cancel. */
class DialogListSelect(init: DialogListSelect.() -> Unit) : BaseDialog<Unit>() {
    override fun result(dialog: Dialog) = Unit

    init {
        init(this)
    }
}
