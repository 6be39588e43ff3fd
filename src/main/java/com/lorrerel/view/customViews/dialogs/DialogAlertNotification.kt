package com.lorrerel.view.customViews.dialogs

/** A notice with an OK button; its builders may treat it as the DialogAlert it is. */
class DialogAlertNotification(init: DialogAlertNotification.() -> Unit) : DialogAlert() {
    init {
        init(this)
    }
}
