package com.lorrerel.utils

import com.lorrerel.core.app.localization.LocalizedStrings
import com.lorrerel.utradedelta.R

/** The name of an order status, for the messages that name it. */
object OrderStatusNames {
    fun format(status: Int): String = String.format(LocalizedStrings.getString(R.string.order_status_name), status)
}
