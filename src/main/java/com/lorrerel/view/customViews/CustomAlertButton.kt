package com.lorrerel.view.customViews

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView

/**
 * A button of a list row or trade form that keeps the reasons its action is not allowed now:
 * with reasons it is dimmed, and a tap shows them instead of running its click listener.
 */
class CustomAlertButton(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var alertMessages: List<String> = emptyList()

    fun setAlertMessages(messages: ArrayList<String>, tradingStatus: Int) {
        alertMessages = messages
        alpha = if (messages.isEmpty()) 1f else 0.5f
    }

    /** Lets the action run again. */
    fun activateButton() = setAlertMessages(ArrayList(), 0)

    /** Refuses the action with the reasons, under the name of the account they are for. */
    fun deactivateButton(errors: List<String>, accountName: String?) =
        setAlertMessages(ArrayList(listOfNotNull(accountName) + errors), 0)

    /** The icon shown above the label. */
    fun setIconResId(resId: Int) = setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0)

    override fun performClick(): Boolean {
        if (alertMessages.isEmpty()) return super.performClick()
        Toast.makeText(context, alertMessages.joinToString("\n"), Toast.LENGTH_LONG).show()
        return true
    }
}
