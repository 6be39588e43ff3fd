/*
 * Builder calls collect the title, message and callbacks. showDialog then builds a new Dialog from
 * layoutId, wires the shared views and lets the subclass bind its own views before showing it. OK
 * asks the subclass for a result and closes only when there is one. closeDialog dismisses the
 * dialog shown last.
 */
package com.lorrerel.view.customViews.dialogs

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.TextView
import com.lorrerel.utradedelta.R
import java.lang.ref.WeakReference

/** What the dialogs DialogManager builds share: a title, a message, OK giving the dialog's result to okListener, Cancel running cancelListener. */
abstract class BaseDialog<T> : IDialog {
    private var dialog: Dialog? = null
    private var titleText = ""
    private val messageText = StringBuilder()
    private var onOk: (T) -> Unit = {}
    private var onCancel: () -> Unit = {}
    protected open val layoutId = R.layout.dialog_alert
    protected open val cancelable = true

    /**
     * The lambda runs at once, so the title is fixed when the builder runs, not when the dialog is
     * shown.
     */
    fun setTitle(init: (IDialog) -> String) = apply { titleText = init(this) }

    /**
     * Calls add up: appending "a" and then "b" shows "ab".
     */
    fun appendMessage(init: (IDialog) -> String) = apply { messageText.append(init(this)) }

    fun okListener(init: (T) -> Unit) = apply { onOk = init }

    fun cancelListener(init: () -> Unit) = apply { onCancel = init }

    /** The names the Kotlin callers give the message and the OK action. */
    fun message(init: (IDialog) -> String) = appendMessage(init)

    fun onOk(init: (T) -> Unit) = okListener(init)

    /** The result OK hands on; null keeps the dialog open. */
    protected abstract fun result(dialog: Dialog): T?

    protected open fun bind(dialog: Dialog) {}

    override fun showDialog(weakContext: WeakReference<Context>) {
        // If the context has already been collected, nothing is shown.
        val context = weakContext.get() ?: return
        val dialog = Dialog(context, R.style.AlertDialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layoutId)
        // Every layout used must contain these views; an empty text hides its view.
        dialog.findViewById<TextView>(R.id.txtTitle)!!.show(titleText)
        dialog.findViewById<TextView>(R.id.txtMessage)!!.show(messageText)
        // Back or a touch outside cancels the dialog and runs onCancel. The Cancel button runs
        // onCancel itself, because dismiss does not fire this listener.
        dialog.setOnCancelListener { onCancel() }
        dialog.findViewById<View>(R.id.btnCancel)!!.apply {
            visibility = if (cancelable) View.VISIBLE else View.GONE
            setOnClickListener {
                onCancel()
                dialog.dismiss()
            }
        }
        dialog.findViewById<View>(R.id.btnOk)!!.setOnClickListener {
            result(dialog)?.let {
                onOk(it)
                dialog.dismiss()
            }
        }
        // Runs after the shared wiring and before show, so a subclass can fill or override its own
        // views.
        bind(dialog)
        this.dialog = dialog
        dialog.show()
    }

    /**
     * Before the first showDialog this does nothing.
     */
    override fun closeDialog() {
        dialog?.dismiss()
    }

    private fun TextView.show(text: CharSequence) {
        this.text = text
        visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }
}
