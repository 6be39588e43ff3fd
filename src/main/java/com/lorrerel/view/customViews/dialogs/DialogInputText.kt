/*
 * Fills a text field with defaultValue and, on OK, hands on the text only when the validator
 * accepts it.
 */
package com.lorrerel.view.customViews.dialogs

import android.app.Dialog
import android.widget.EditText
import com.lorrerel.utradedelta.R

/** A text to enter; OK hands it on when the validator accepts it. */
class DialogInputText(init: DialogInputText.() -> Unit) : BaseDialog<String>() {
    private var defaultValue = ""
    private var validator: (String) -> Boolean = { true }
    override val layoutId = R.layout.dialog_input_text

    fun setDefaultValue(init: (IDialog) -> String) = apply { defaultValue = init(this) }

    fun setValidator(init: (String) -> Boolean) = apply { validator = init }

    override fun bind(dialog: Dialog) = dialog.findViewById<EditText>(R.id.edValue)!!.setText(defaultValue)

    /**
     * A rejected text becomes null, which keeps the dialog open; with a validator that needs
     * non-blank text, OK on an empty field does nothing.
     */
    override fun result(dialog: Dialog) = dialog.findViewById<EditText>(R.id.edValue)!!.text.toString().takeIf(validator)

    init {
        init(this)
    }
}
