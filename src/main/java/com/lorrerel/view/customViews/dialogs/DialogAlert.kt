/*
 * OK always closes this dialog, because its result is never null; the Cancel button is hidden.
 */
package com.lorrerel.view.customViews.dialogs

import android.app.Dialog

/** A message with an OK button. */
open class DialogAlert protected constructor() : BaseDialog<Unit>() {
    override val cancelable = false

    constructor(init: DialogAlert.() -> Unit) : this() {
        init(this)
    }

    override fun result(dialog: Dialog) = Unit
}
