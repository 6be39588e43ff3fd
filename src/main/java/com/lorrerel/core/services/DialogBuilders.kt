package com.lorrerel.core.services

import com.lorrerel.view.customViews.dialogs.DialogAlert
import com.lorrerel.view.customViews.dialogs.DialogConfirmation
import com.lorrerel.view.customViews.dialogs.DialogTradePassword

/** DialogManager's dialogs in the form its Kotlin callers build them (DialogManager.createConfirmation { title {}; okListener {} }): the dialog is the block's receiver. */
object DialogBuilders {
    fun createConfirmation(init: DialogConfirmation.() -> Unit) = DialogManager.INSTANCE.createConfirmation(init)

    fun createAlert(init: DialogAlert.() -> Unit) = DialogManager.INSTANCE.createAlert(init)

    fun createTradePassword(init: DialogTradePassword.() -> Unit) = DialogManager.INSTANCE.createTradePassword(init)
}
