package com.lorrerel.view.customViews.dialogs

import android.app.Dialog

/** A choice of several items, with OK and Cancel. */
class DialogMultipleChoice<T>(init: DialogMultipleChoice<T>.() -> Unit) : BaseDialog<Unit>() {
    override fun result(dialog: Dialog) = Unit

    init {
        init(this)
    }
}
