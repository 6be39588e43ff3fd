/*
 * Asks for a number, with an optional decimal part, and hands on the field's raw text.
 */
package com.lorrerel.view.customViews.dialogs

import android.app.Dialog
import android.text.InputType
import android.widget.EditText
import com.lorrerel.utradedelta.R

/** The quantity to close; OK hands it on. */
class DialogCloseQty(init: DialogCloseQty.() -> Unit) : BaseDialog<String>() {
    override val layoutId = R.layout.dialog_input_text

    override fun bind(dialog: Dialog) {
        dialog.findViewById<EditText>(R.id.edValue)!!.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }

    /**
     * An empty field still gives a non-null result, so OK closes the dialog and hands on an empty
     * string.
     */
    override fun result(dialog: Dialog) = dialog.findViewById<EditText>(R.id.edValue)!!.text.toString()

    init {
        init(this)
    }
}
