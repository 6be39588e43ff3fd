package com.lorrerel.view.customViews.dialogs

import android.app.Dialog
import android.widget.EditText
import com.lorrerel.utradedelta.R

/** The trading password to enter; OK hands it on. */
class DialogTradePassword(init: DialogTradePassword.() -> Unit) : BaseDialog<String>() {
    override val layoutId = R.layout.dialog_password

    override fun result(dialog: Dialog) = dialog.findViewById<EditText>(R.id.edValue)!!.text.toString()

    init {
        init(this)
    }
}
