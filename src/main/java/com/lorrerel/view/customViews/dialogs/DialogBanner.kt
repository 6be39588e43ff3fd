package com.lorrerel.view.customViews.dialogs

import android.app.Dialog

/** A banner message, with OK and Cancel. */
class DialogBanner(init: DialogBanner.() -> Unit) : BaseDialog<Unit>() {
    override fun result(dialog: Dialog) = Unit

    init {
        init(this)
    }
}
